/*
 * Adapts viewModel.refresh into a () -> Unit callback object.
 */
package app.torvinia.nativeapp.ui.ideen

internal class RefreshAction(
    private val viewModel: IdeenViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.refresh()
}
