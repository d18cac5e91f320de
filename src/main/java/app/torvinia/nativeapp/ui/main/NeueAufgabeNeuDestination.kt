/*
 * Opens an empty task form as a navigation destination. Once the form reports it was saved, this
 * entry is popped from the held NavHostController's back stack.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.aufgaben.NeueAufgabeScreen

internal class NeueAufgabeNeuDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // No prefillTaskId or isEdit is passed, so NeueAufgabeScreen's defaults apply; back simply pops
        // this entry.
        val onBack = remember(navController) {
            { navController.popBackStack(); Unit }
        }
        // No id argument is read here, so unlike the edit and copy routes, this one composes
        // without arguments.
        NeueAufgabeScreen(onSaved = onBack)
    }
}
