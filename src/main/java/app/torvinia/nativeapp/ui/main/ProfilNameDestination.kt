/*
 * Shows the name change screen with a single back action that pops the top back-stack entry. The
 * lambda is remembered per navController, so recompositions hand ProfilNameScreen the same
 * callback instance.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.ProfilNameScreen

/** Destination dédiée au changement de nom. */
internal class ProfilNameDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }

        ProfilNameScreen(
            onBack = onBack,
        )
    }
}
