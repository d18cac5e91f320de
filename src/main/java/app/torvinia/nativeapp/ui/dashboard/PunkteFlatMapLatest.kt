/*
 * Turns a dynamik id into the repository stream of its points entry and forwards each value, which
 * may be null, to the collector.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class PunkteFlatMapLatest(
    private val model: DashboardViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<DynamikPunkteEntity?>, value: String?) {
        // Without an id, null is emitted once.
        val flow: Flow<DynamikPunkteEntity?> = value?.let { dynamikId ->
            model.dynamikRepo.observePunkte(dynamikId)
        } ?: flowOf(null)
        collector.emitAll(flow)
    }
}
