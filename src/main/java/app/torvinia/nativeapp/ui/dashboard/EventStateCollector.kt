package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.EventEntity
import app.torvinia.nativeapp.domain.model.EventStatus
import app.torvinia.nativeapp.ui.util.DateUtil

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class EventStateCollector(
    private val viewModel: DashboardViewModel,
) : FlowCollector<List<EventEntity>> {
    override suspend fun emit(events: List<EventEntity>) {
        viewModel._state.update {
            // Earliest confirmed event dated today or later. Null when none qualifies, clearing
            // naechsterEvent. Ties on datum keep the first.
            it.copy(naechsterEvent = events.filter { it.status == EventStatus.BESTAETIGT }.filter { DateUtil.isHeuteOderSpäter(it.datum) }.minByOrNull { it.datum })
        }
    }
}
