/*
 * Shows the password change screen with a back action that pops the top back-stack entry. The
 * lambda is remembered per navController and ends in Unit, which discards popBackStack's Boolean
 * so it fits () -> Unit.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.ProfilPasswortScreen

/** Destination dédiée au changement de mot de passe. */
internal class ProfilPasswortDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        ProfilPasswortScreen(onBack = onBack)
    }
}
