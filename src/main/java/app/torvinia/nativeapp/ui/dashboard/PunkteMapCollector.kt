/*
 * Turns each dashboard state into its subGesamtpunkte total for the downstream collector.
 */
package app.torvinia.nativeapp.ui.dashboard

import kotlinx.coroutines.flow.FlowCollector

class PunkteMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<DashboardUiState> {
    override suspend fun emit(value: DashboardUiState) {
        val punkte = value.punkte
        // Null punkte emits 0 instead.
        downstream.emit(if (punkte != null) punkte.subGesamtpunkte else 0)
    }
}
