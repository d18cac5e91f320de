/*
 * Writes each emitted map of beweise, keyed by submission id, into the view model's shared state.
 */
package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.local.entity.BeweisEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BeweisStateCollector(
    private val viewModel: AufgabeDetailViewModel,
) : FlowCollector<Map<String, List<BeweisEntity>>> {
    override suspend fun emit(value: Map<String, List<BeweisEntity>>) {
        // The update is applied atomically, so fields written by the other collectors are kept.
        viewModel._state.update { it.copy(beweise = value) }
    }
}
