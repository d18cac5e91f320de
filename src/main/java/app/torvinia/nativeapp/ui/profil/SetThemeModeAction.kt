/*
 * Wraps ProfilViewModel.setThemeMode as a function object from ThemeMode to Unit, forwarding each
 * call unchanged.
 */
package app.torvinia.nativeapp.ui.profil

import app.torvinia.nativeapp.data.local.ThemeMode

internal class SetThemeModeAction(
    private val viewModel: ProfilViewModel,
) : Function1<ThemeMode, Unit> {
    override fun invoke(themeMode: ThemeMode) {
        viewModel.setThemeMode(themeMode)
    }
}
