/*
 * Stores each received list of expired penalty tasks in the dashboard state.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.TaskEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ExpiredTasksCollector(
    private val model: DashboardViewModel,
) : FlowCollector<List<TaskEntity>> {
    /**
     * update swaps in a copy, so the other state fields stay unchanged.
     */
    override suspend fun emit(value: List<TaskEntity>) { model._state.update { it.copy(verfalleneMitStrafe = value) }
    }
}
