/*
 * Shows the e-mail change screen and gives it a back action that pops the top back-stack entry.
 * remember keyed on navController keeps that lambda identical across recompositions.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.ProfilEmailScreen

/** Destination dédiée au changement d’e-mail. */
internal class ProfilEmailDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The trailing Unit drops popBackStack's Boolean result.
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        ProfilEmailScreen(onBack = onBack)
    }
}
