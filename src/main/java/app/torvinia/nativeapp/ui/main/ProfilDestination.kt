/*
 * Wraps ProfilScreen for navigation. A remembered callback pushes the "einstellungen" route, and
 * the constructor's logout callback is handed straight through, so the caller decides what follows
 * a logout. Unlike the other destinations here, the constructor takes onLoggedOut before
 * navController.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.ProfilScreen

/**
 * Destination de navigation pour ProfilScreen.
 */
internal class ProfilDestination(
  private val onLoggedOut: () -> Unit,
  private val navController: NavHostController,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    val onEinstellungen = remember(navController) {
      {
        navController.navigate("einstellungen")
        Unit
      }
    }

    ProfilScreen(
      onLoggedOut = onLoggedOut,
      onEinstellungen = onEinstellungen,
    )
  }
}
