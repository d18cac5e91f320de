/*
 * Lets the new-event screen leave by popping the current entry off the back stack. The back
 * callback is remembered per navController, so recompositions reuse one lambda instead of creating
 * a new one each time.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.events.NeuesEventScreen

/**
 * Destination de navigation pour NeuesEventScreen.
 */
internal class NeuesEventDestination(
  private val navController: NavHostController,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // Retour : pop de la pile
    val onBack = remember(navController) { { navController.popBackStack(); Unit } }

    NeuesEventScreen(onBack = onBack)
  }
}
