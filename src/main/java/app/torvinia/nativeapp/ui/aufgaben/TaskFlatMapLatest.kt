package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.local.entity.TaskEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Switches to the task with the latest id, or emits null when there is no id.
internal class TaskFlatMapLatest(
    private val viewModel: AufgabeDetailViewModel,
) {
    suspend fun invoke(collector: FlowCollector<TaskEntity?>, taskId: String?) {
        collector.emitAll(
            if (taskId == null) {
                // A single null is emitted so the state collector still runs and clears isLoading
                // when there is no id.
                flowOf(null)
            } else {
                viewModel.taskRepo.observeById(taskId)
            },
        )
    }
}
