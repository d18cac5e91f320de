package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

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
        val onNeu =
            remember(navController) {
                {
                    navController.navigate("aufgaben/neu")
                    Unit
                }
            }

        // The id goes to Routes.aufgabeDetail unchanged, and the route string is built there.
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
                        // Pops everything above the start destination, keeps the start destination
                        // on the stack, and saves the popped entries' state for a later restore.
                        popUpTo(navController.graph.startDestinationId) { saveState = true }
                        // A repeat tap while strafen is on top reuses that entry; restoreState
                        // brings back its saved state.
                        launchSingleTop = true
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
