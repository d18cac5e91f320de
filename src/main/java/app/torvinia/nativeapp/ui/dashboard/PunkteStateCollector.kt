/*
 * Copies each received points entry, null included, into the dashboard state.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class PunkteStateCollector(
    private val model: DashboardViewModel,
) : FlowCollector<DynamikPunkteEntity?> {
    /**
     * update retries its copy until no concurrent write intervenes.
     */
    override suspend fun emit(value: DynamikPunkteEntity?) = model._state.update { it.copy(punkte = value) }
}
