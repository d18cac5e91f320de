/*
 * Turns a dynamik id into the repository stream of its active penalties and passes every list on
 * to the given collector.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class StrafeFlatMapLatest(
    private val model: DashboardViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<List<StrafeEntity>>, value: String?) {
        // A null id gives one empty list instead.
        val flow: Flow<List<StrafeEntity>> = value?.let { dynamikId ->
            model.strafeRepo.observeAktiveByDynamik(dynamikId)
        } ?: flowOf(emptyList())
        collector.emitAll(flow)
    }
}
