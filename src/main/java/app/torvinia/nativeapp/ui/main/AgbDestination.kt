/*
 * Renders the AGB legal screen as a navigation destination. Its only action is back, which pops
 * the current entry from the held NavHostController's back stack.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.legal.AgbScreen

internal class AgbDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // Keyed on navController so the same lambda survives recomposition. The trailing Unit
        // discards popBackStack's Boolean result.
        val onBack = remember(navController) {
            { navController.popBackStack(); Unit }
        }
        AgbScreen(onBack = onBack)
    }
}
