package app.torvinia.nativeapp.ui.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DynamikSyncCollector(
    private val scope: CoroutineScope,
    private val model: DashboardViewModel,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null id means no dynamik is given, so none of the five syncs run.
        val uuid = value ?: return
        // Each sync runs in turn; a failure in one does not stop the others.
        runCatching { model.taskRepo.syncForDynamik(uuid) }
        runCatching { model.belohnungRepo.syncForDynamik(uuid) }
        runCatching { model.eventRepo.syncForDynamik(uuid) }
        runCatching { model.strafeRepo.syncForDynamik(uuid) }
        runCatching { model.punkteRepo.syncForDynamik(uuid) }
    }
}
