/*
 * Turns a dynamik id into the DAO stream of its PENDING tasks and passes each list on to the given
 * collector.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.domain.model.TaskStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class PendingTasksFlatMapLatest(
    private val model: DashboardViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<List<TaskEntity>>, value: String?) {
        // With no id, a single empty list is sent and the stream ends.
        val flow: Flow<List<TaskEntity>> = value?.let { dynamikId ->
            model.taskDao.observeByDynamikAndStatus(dynamikId, TaskStatus.PENDING)
        } ?: flowOf(emptyList())
        collector.emitAll(flow)
    }
}
