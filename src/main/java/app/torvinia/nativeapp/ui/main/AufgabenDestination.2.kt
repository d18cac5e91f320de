package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.aufgaben.AufgabenFilter
import app.torvinia.nativeapp.ui.aufgaben.AufgabenScreen
import app.torvinia.nativeapp.ui.navigation.Routes

internal class AufgabenDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // A missing "filter" argument also leaves initialFilter null.
        val filterName = backStack.arguments?.getString("filter")
        // Unknown filter names fall back to no initial filter
        val initialFilter = filterName
            ?.let { runCatching { AufgabenFilter.valueOf(it) }.getOrNull() }
        val onNavigateToNew = remember(navController) { { navController.navigate("aufgaben/neu"); Unit } }
        // Keyed only on navController; the task id comes in as the lambda's argument.
        val onOpenTask = remember(navController) {
            { id: String -> navController.navigate(Routes.aufgabeDetail(id)); Unit }
        }
        val onNavigateToStrafen = remember(navController) {
            {
                navController.navigate("strafen") {
                    // Pops back to the start destination and saves its state, so switching to
                    // strafen does not stack entries; single-top and restoreState bring back saved
                    // strafen state.
                    popUpTo(navController.graph.startDestinationId) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
                Unit
            }
        }
        AufgabenScreen(
            onNavigateToNew = onNavigateToNew,
            onNavigateToDetail = onOpenTask,
            onNavigateToStrafen = onNavigateToStrafen,
            initialFilter = initialFilter,
        )
    }
}
