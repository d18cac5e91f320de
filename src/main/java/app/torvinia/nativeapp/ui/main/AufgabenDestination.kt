/*
 * Adapts the task screen to the navigation graph. Each of the two classes is invoked by the host
 * as a composable, builds remembered navigation callbacks from the shared NavHostController, and
 * passes them to AufgabenScreen. New tasks go to the fixed route "aufgaben/neu", details go
 * through Routes.aufgabeDetail, and penalties go to "strafen" with saved and restored back-stack
 * state. The filtered variant also reads the "filter" argument from its back-stack entry and turns
 * it into an initial AufgabenFilter.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.aufgaben.AufgabenFilter
import app.torvinia.nativeapp.ui.aufgaben.AufgabenScreen
import app.torvinia.nativeapp.ui.navigation.Routes

/**
 * Destination de navigation pour AufgabenScreen.
 */
internal class AufgabenDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // remember keyed on navController returns the same lambda on every recomposition until the
        // controller changes, so AufgabenScreen receives stable callback instances.
        val onNeu =
            remember(navController) {
                {
                    navController.navigate("aufgaben/neu")
                    // The trailing Unit fixes the lambda type as () -> Unit, whatever navigate
                    // returns.
                    Unit
                }
            }

        val onDetail =
            remember(navController) {
                { id: String ->
                    navController.navigate(Routes.aufgabeDetail(id)) // passe par Routes
                    Unit
                }
            }

        val onStrafen =
            remember(navController) {
                {
                    // Vers "strafen" en sauvegardant/restaurant l'état de la pile
                    navController.navigate("strafen") {
                        // Pops every entry above the graph's start destination and saves their
                        // state, so repeated switches to penalties do not stack screens and the
                        // popped stack can be restored later.
                        popUpTo(navController.graph.startDestinationId) { saveState = true }
                        // Prevents a second "strafen" entry when it is already on top.
                        launchSingleTop = true
                        // Brings back state that an earlier popUpTo with saveState stored for
                        // "strafen".
                        restoreState = true
                    }
                    Unit
                }
            }

        AufgabenScreen(
            onNeuAufgabe = onNeu,
            onOpenDetail = onDetail,
            onOpenStrafen = onStrafen,
        )
    }
}

/**
 * Filtered task list (aufgaben?filter={filter}).
 */
internal class AufgabenFilterDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // This is null when the entry has no arguments or no "filter" key.
        val filterName = backStack.arguments?.getString("filter")
        // Unknown filter names fall back to no initial filter
        val initialFilter = filterName
            ?.let { runCatching { AufgabenFilter.valueOf(it) }.getOrNull() }
        val onNavigateToNew = remember(navController) { { navController.navigate("aufgaben/neu"); Unit } }
        val onOpenTask = remember(navController) {
            { id: String -> navController.navigate(Routes.aufgabeDetail(id)); Unit }
        }
        val onNavigateToStrafen = remember(navController) {
            {
                navController.navigate("strafen") {
                    // This uses the same back-stack handling as AufgabenDestination, so both task
                    // entry points reach "strafen" with one saved start stack.
                    popUpTo(navController.graph.startDestinationId) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
                Unit
            }
        }
        AufgabenScreen(
            onNeuAufgabe = onNavigateToNew,
            onOpenDetail = onOpenTask,
            onOpenStrafen = onNavigateToStrafen,
            initialFilter = initialFilter,
        )
    }
}
