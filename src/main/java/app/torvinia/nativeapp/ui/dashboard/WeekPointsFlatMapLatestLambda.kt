/*
 * Picks the weekly point-sum stream for a dynamik id.
 */
package app.torvinia.nativeapp.ui.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class WeekPointsFlatMapLatestLambda(
    private val viewModel: DashboardViewModel,
) {
    fun invoke(dynamikId: String?): Flow<Int> {
        // Null id emits 0; the week start is read once per call.
        return if (dynamikId == null) flowOf(0) else viewModel.punkteRepo.observeWochenSumme(dynamikId, viewModel.startOfWeekMillis())
    }
}
