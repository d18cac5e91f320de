package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Switches to the submissions of the latest task id, or an empty list when there is no id.
internal class TaskSubmissionsFlatMapLatest(
    private val viewModel: AufgabeDetailViewModel,
) {
    suspend fun invoke(
        collector: FlowCollector<List<TaskSubmissionEntity>>,
        taskId: String?,
    ) {
        collector.emitAll(
            if (taskId == null) {
                // An empty list clears submissions from the last task; it also empties the beweise
                // map, which is built from this snapshot.
                flowOf(emptyList())
            } else {
                viewModel.submissionDao.observeByTask(taskId)
            },
        )
    }
}
