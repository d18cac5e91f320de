package app.torvinia.nativeapp.ui.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DynamikSyncCollector(
    private val scope: CoroutineScope,
    private val model: DashboardViewModel,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null id means no dynamik is given, so none of the five syncs run.
        val dynamikId = value ?: return
        // Each sync runs in turn; a failure in one does not stop the others.
        runCatching { model.taskRepo.syncForDynamik(dynamikId) }
        runCatching { model.belohnungRepo.syncForDynamik(dynamikId) }
        runCatching { model.eventRepo.syncForDynamik(dynamikId) }
        runCatching { model.strafeRepo.syncForDynamik(dynamikId) }
        runCatching { model.punkteRepo.syncForDynamik(dynamikId) }
    }
}
