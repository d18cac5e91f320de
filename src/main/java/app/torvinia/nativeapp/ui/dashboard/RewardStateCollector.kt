/*
 * Writes each emitted reward into the shared dashboard state as naechsteBelohnung.
 */
package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.BelohnungEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RewardStateCollector(
    private val viewModel: DashboardViewModel,
) : FlowCollector<BelohnungEntity?> {
    override suspend fun emit(reward: BelohnungEntity?) {
        // A null reward clears it; update keeps other fields written by concurrent collectors.
        viewModel._state.update { it.copy(naechsteBelohnung = reward) }
    }
}
