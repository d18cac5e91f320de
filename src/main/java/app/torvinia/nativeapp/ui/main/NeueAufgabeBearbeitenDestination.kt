/*
 * Opens the task form in edit mode for the task whose id comes from the back stack arguments.
 * Saving pops back to the previous entry.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.aufgaben.NeueAufgabeScreen

internal class NeueAufgabeBearbeitenDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // A missing id argument makes invoke return before composing anything.
        val taskId = backStack.arguments?.getString("id") ?: return
        // Keyed only on navController because the pop does not use the id. Saving passes this
        // lambda as onSaved.
        val onBack = remember(navController) {
            { navController.popBackStack(); Unit }
        }
        // isEdit = true is the only difference from the copy destination, which passes the same
        // id.
        NeueAufgabeScreen(
            onSaved = onBack,
            prefillTaskId = taskId,
            isEdit = true,
        )
    }
}
