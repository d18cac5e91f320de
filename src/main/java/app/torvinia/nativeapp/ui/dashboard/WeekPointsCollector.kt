package app.torvinia.nativeapp.ui.dashboard

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class WeekPointsCollector(
    private val viewModel: DashboardViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(wochenSumme: Int) {
        // Each emitted sum replaces wochenTrendSubPunkte rather than adding to it.
        viewModel._state.update { it.copy(wochenTrendSubPunkte = wochenSumme) }
    }
}
