/*
 * Renders the Impressum legal screen as a navigation destination. Its back action pops the current
 * entry from the held NavHostController's back stack.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.legal.ImpressumScreen

internal class ImpressumDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // The trailing Unit discards popBackStack's Boolean so the lambda fits onBack, and
        // remember keeps one instance per navController.
        val onBack = remember(navController) {
            { navController.popBackStack(); Unit }
        }
        ImpressumScreen(onBack = onBack)
    }
}
