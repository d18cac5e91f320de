package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.BelohnungEntity

internal class NextRewardLambda {
    // Cheapest reward that still costs more than the current balance.
    suspend fun invoke(alle: List<BelohnungEntity>, saldo: Int): BelohnungEntity? {
        // Costs equal to saldo are skipped: with saldo 50, costs 30, 50, 80 give 80.
        return alle.sortedBy { it.punkteKosten }.find { it.punkteKosten > saldo }
    }
}
