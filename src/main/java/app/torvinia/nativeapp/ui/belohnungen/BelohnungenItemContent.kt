/*
 * Draws one reward's card in a lazy list, with redeem and delete callbacks bound to that reward.
 */
package app.torvinia.nativeapp.ui.belohnungen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.torvinia.nativeapp.data.local.entity.BelohnungEntity

/** Card for the reward at [index]; only a sub with enough points may redeem it. */
@Composable
internal fun LazyItemScope.BelohnungenItemContent(
    index: Int,
    items: List<BelohnungEntity>,
    isDom: Boolean,
    isSub: Boolean,
    verfuegbarePunkte: Int,
    vm: BelohnungenViewModel,
    actionLoading: Boolean
) {
    // An index outside items throws IndexOutOfBoundsException, so the caller must pass a valid
    // position.
    val b = items[index]
    // With 50 points a sub can redeem a 50-point reward but not a 60-point one.
    val kannEinloesen = isSub && verfuegbarePunkte >= b.punkteKosten
    // remember keyed on vm and b reuses the same action objects until either changes.
    BelohnungCard(
        b,
        isDom,
        isSub,
        kannEinloesen,
        actionLoading,
        remember(vm, b) { BelohnungEinloesenAction(vm, b) },
        remember(vm, b) { BelohnungLoeschenAction(vm, b) }
    )
}
