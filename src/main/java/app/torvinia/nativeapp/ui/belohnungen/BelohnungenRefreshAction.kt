/*
 * Wraps the view model's refresh as a no-argument callback object.
 */
package app.torvinia.nativeapp.ui.belohnungen

internal class BelohnungenRefreshAction(private val vm: BelohnungenViewModel) : () -> Unit {
    override fun invoke() {
        vm.refresh()
    }
}
