package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.EventEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class EventFlatMapLatestLambda(
    private val viewModel: DashboardViewModel,
) {
    fun invoke(dynamikId: String?): Flow<List<EventEntity>> {
        // A null dynamikId yields one empty list, so naechsterEvent becomes null.
        return if (dynamikId == null) flowOf(emptyList()) else viewModel.eventRepo.observeByDynamik(dynamikId)
    }
}
