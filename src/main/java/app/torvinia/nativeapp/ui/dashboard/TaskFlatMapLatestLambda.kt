/*
 * Selects the task stream for a dynamik id, limited to tasks awaiting review.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.domain.model.TaskStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TaskFlatMapLatestLambda(
    private val viewModel: DashboardViewModel,
) {
    fun invoke(dynamikId: String?): Flow<List<TaskEntity>> {
        // A null id emits a single empty list rather than querying the DAO.
        return if (dynamikId == null) flowOf(emptyList()) else viewModel.taskDao.observeByDynamikAndStatus(dynamikId, TaskStatus.PENDING_REVIEW)
    }
}
