/*
 * Adapts viewModel.toggleErledigteAnzeigen into a () -> Unit callback object.
 */
package app.torvinia.nativeapp.ui.ideen

internal class ToggleErledigteAnzeigenAction(
    private val viewModel: IdeenViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.toggleErledigteAnzeigen()
}
