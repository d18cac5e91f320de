/*
 * Renders the rewards screen as one lazy list: an optional points header, then either an empty
 * hint or one card per reward, then a section for open redemptions. Rewards and actionLoading are
 * read from the passed State inside the item lambdas. Each card's buttons call back into the view
 * model's einloesen, loeschen or bestaetigen with that row's id.
 */
package app.torvinia.nativeapp.ui.belohnungen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity
import app.torvinia.nativeapp.ui.theme.Spacing

// Content of the pull-to-refresh box; reads the state lazily so list items see the latest values.
@Composable
internal fun BoxScope.BelohnungenContent(
    isSub: Boolean,
    verfuegbarePunkte: Int,
    s: State<BelohnungenUiState>,
    isDom: Boolean,
    vm: BelohnungenViewModel,
    offeneEin: List<BelohnungsEinloesungEntity>
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Spacing.Screen.horizontalPadding)
            .padding(top = Spacing.Screen.topPadding),
        contentPadding = PaddingValues(
            bottom = Spacing.Screen.bottomPadding
        ),
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)
    ) {
        // Punktekarte (subrole only)
        if (isSub) {
            // The points header appears only for the sub role, so for other roles the list starts
            // with the rewards.
            item {
                BelohnungenPunkteText(verfuegbarePunkte)
            }
        }
        // Hinweis when no Belohnungen
        if (s.value.belohnungen.isEmpty()) {
            // The empty hint replaces the reward cards entirely, and its wording depends on isDom.
            item { BelohnungenEmptyState(isDom) }
        } else {
            // Rows are keyed by reward id, so ids must be unique within the list. Redeeming is
            // enabled only for the sub role when points cover the cost: with 50 points, a cost of
            // 50 is allowed and a cost of 60 is not.
            items(
                s.value.belohnungen,
                key = { it.id }
            ) { belohnung ->
                BelohnungCard(
                    entity = belohnung,
                    isDom = isDom,
                    isSub = isSub,
                    kannEinloesen = isSub && verfuegbarePunkte >= belohnung.punkteKosten,
                    actionLoading = s.value.actionLoading,
                    onEinloesen = { vm.einloesen(belohnung.id) },
                    onLoeschen = { vm.loeschen(belohnung.id) }
                )
            }
        }
        // Offene Einlösungen
        if (offeneEin.isNotEmpty()) {
            // The section title is added only when at least one open redemption exists.
            item {
                BelohnungenTitleSpacer(isDom)
            }
            items(
                offeneEin,
                key = { it.id }
            ) { ein ->
                val belName = s.value.belohnungen.find { it.id == ein.belohnungId }?.titel
                    ?: "Belohnung"
                // Each redemption finds its reward by belohnungId. If that reward is not in the
                // current list, the title falls back to "Belohnung" and the cost falls back to 0.
                val pkte = s.value.belohnungen.find { it.id == ein.belohnungId }?.punkteKosten ?: 0
                EinloesungCard(
                    entity = ein,
                    titel = belName,
                    kosten = pkte,
                    isDom = isDom,
                    actionLoading = s.value.actionLoading
                ) { vm.bestaetigen(ein.id) }
            }
        }
    }
}
