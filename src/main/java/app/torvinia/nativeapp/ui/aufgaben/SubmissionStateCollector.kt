/*
 * Stores each emitted submission list in the view model's state, replacing the previous list.
 */
package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SubmissionStateCollector(
    private val viewModel: AufgabeDetailViewModel,
) : FlowCollector<List<TaskSubmissionEntity>> {
    override suspend fun emit(value: List<TaskSubmissionEntity>) {
        // Only submissions change here; task, beweise and loading keep whatever their own
        // collectors last wrote.
        viewModel._state.update { it.copy(submissions = value) }
    }
}
