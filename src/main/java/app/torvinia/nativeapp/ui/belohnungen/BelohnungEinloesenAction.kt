/*
 * Binds one reward to a no-argument callback that asks the view model to redeem its id.
 */
package app.torvinia.nativeapp.ui.belohnungen

import app.torvinia.nativeapp.data.local.entity.BelohnungEntity

internal class BelohnungEinloesenAction(
    private val vm: BelohnungenViewModel,
    private val b: BelohnungEntity
) : () -> Unit {
    override fun invoke() {
        vm.einloesen(b.id)
    }
}
