/*
 * Turns a dynamik id into the repository stream of recent expired tasks with a penalty and
 * forwards every list to the given collector.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.TaskEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ExpiredTasksFlatMapLatest(
    private val model: DashboardViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<List<TaskEntity>>, value: String?) {
        // A null id yields one empty list instead.
        val flow: Flow<List<TaskEntity>> = value?.let { dynamikId ->
            model.taskRepo.observeRecentExpiredWithPenalty(dynamikId)
        } ?: flowOf(emptyList())
        collector.emitAll(flow)
    }
}
