/*
 * Picks the reward list stream for a dynamik id.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.BelohnungEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RewardFlatMapLatestLambda(
    private val viewModel: DashboardViewModel,
) {
    fun invoke(dynamikId: String?): Flow<List<BelohnungEntity>> {
        // Null id emits one empty list; otherwise the repository's active rewards for that id.
        return if (dynamikId == null) flowOf(emptyList()) else viewModel.belohnungRepo.observeActiveByDynamik(dynamikId)
    }
}
