/*
 * Wraps confirming one redemption as a no-argument callback that passes its id to the view model's
 * bestaetigen.
 */
package app.torvinia.nativeapp.ui.belohnungen

import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity

internal class BelohnungBestaetigenAction(
    private val vm: BelohnungenViewModel,
    private val e: BelohnungsEinloesungEntity
) : () -> Unit {
    override fun invoke() {
        vm.bestaetigen(e.id)
    }
}
