/*
 * Stores the received tasks in the dashboard state, cut to the first five.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.TaskEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class TaskListCollector(
    private val model: DashboardViewModel,
) : FlowCollector<List<TaskEntity>> {
    /**
     * Eight tasks keep the first five; three keep all three.
     */
    override suspend fun emit(value: List<TaskEntity>) { model._state.update { it.copy(offeneAufgaben = value.take(5)) } }
}
