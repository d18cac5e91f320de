package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.TaskEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class TaskCountCollector(
    private val viewModel: DashboardViewModel,
) : FlowCollector<List<TaskEntity>> {
    override suspend fun emit(tasks: List<TaskEntity>) {
        // Counts all emitted tasks without filtering; an empty list sets abnahmeCount to 0.
        viewModel._state.update { it.copy(abnahmeCount = tasks.size) }
    }
}
