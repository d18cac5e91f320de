/*
 * Exposes a state flow as point totals; each collect runs upstream through a fresh
 * PunkteMapCollector.
 */
package app.torvinia.nativeapp.ui.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PunkteMapFlow(
    private val upstream: Flow<DashboardUiState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(PunkteMapCollector(collector))
    }
}
