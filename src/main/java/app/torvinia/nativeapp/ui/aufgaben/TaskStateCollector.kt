/*
 * Puts each emitted task, or null when none is found, into the view model's state.
 */
package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.local.entity.TaskEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class TaskStateCollector(
    private val viewModel: AufgabeDetailViewModel,
) : FlowCollector<TaskEntity?> {
    override suspend fun emit(value: TaskEntity?) {
        // Loading ends on the first emission, even a null one, so a missing task still clears it.
        viewModel._state.update { it.copy(task = value, loading = false) }
    }
}
