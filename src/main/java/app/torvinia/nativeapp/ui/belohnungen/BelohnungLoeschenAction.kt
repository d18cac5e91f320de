/*
 * Binds one reward to a no-argument callback that calls the view model's loeschen with its id.
 */
package app.torvinia.nativeapp.ui.belohnungen

import app.torvinia.nativeapp.data.local.entity.BelohnungEntity

internal class BelohnungLoeschenAction(
    private val vm: BelohnungenViewModel,
    private val b: BelohnungEntity
) : () -> Unit {
    override fun invoke() {
        vm.loeschen(b.id)
    }
}
