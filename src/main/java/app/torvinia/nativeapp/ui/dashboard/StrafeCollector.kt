/*
 * Stores each received list of active penalties in the dashboard state.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class StrafeCollector(
    private val model: DashboardViewModel,
) : FlowCollector<List<StrafeEntity>> {
    /**
     * Other state fields are carried over by the copy.
     */
    override suspend fun emit(value: List<StrafeEntity>) { model._state.update { it.copy(aktiveStrafen = value) }
    }
}
