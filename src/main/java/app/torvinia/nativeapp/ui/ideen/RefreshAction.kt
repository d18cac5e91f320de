package app.torvinia.nativeapp.ui.ideen

/**
 * Exposes viewModel.refresh() as a plain () -> Unit callback.
 */
private class RefreshAction(
    private val viewModel: IdeenViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.refresh()
}
