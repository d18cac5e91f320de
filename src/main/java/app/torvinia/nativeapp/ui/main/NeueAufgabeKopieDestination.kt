/*
 * Opens the task form prefilled from an existing task id to create a copy. Once saved, this entry
 * is popped from the back stack.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.aufgaben.NeueAufgabeScreen

internal class NeueAufgabeKopieDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // With no id argument, nothing is composed.
        val taskId = backStack.arguments?.getString("id") ?: return
        // Passed as onSaved, so after saving the user returns to the entry below.
        val onBack = remember(navController) {
            { navController.popBackStack(); Unit }
        }
        // Same screen and id as the edit destination; only isEdit = false differs.
        NeueAufgabeScreen(
            onSaved = onBack,
            prefillTaskId = taskId,
            isEdit = false,
        )
    }
}
