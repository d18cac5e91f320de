/*
 * Shows one task's detail screen as a navigation destination. The task id is read from the back
 * stack arguments, and the back, edit and copy actions pop or navigate through the held
 * NavHostController.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.aufgaben.AufgabeDetailScreen
import app.torvinia.nativeapp.ui.navigation.Routes

internal class AufgabeDetailDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // Without an id argument, invoke returns early and composes nothing for this entry.
        val taskId = backStack.arguments?.getString("id") ?: return
        val onBack = remember(navController) {
            { navController.popBackStack(); Unit }
        }
        // Also keyed on taskId, so a new lambda is built when the id changes and never navigates
        // with a stale id.
        val onEdit = remember(navController, taskId) {
            { navController.navigate(Routes.aufgabeBearbeiten(taskId)); Unit }
        }
        val onCopy = remember(navController, taskId) {
            { navController.navigate(Routes.aufgabeKopieren(taskId)); Unit }
        }
        AufgabeDetailScreen(
            taskId = taskId,
            onBack = onBack,
            onEdit = onEdit,
            onCopy = onCopy,
        )
    }
}
