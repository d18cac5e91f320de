/*
 * Connects the settings screen to navigation. On each composition it builds remembered callbacks
 * and hands them to EinstellungenScreen: one pops the back stack, and each of the others pushes
 * one fixed route for a legal page or profile sub-screen. Logout is not handled here; the
 * onLoggedOut callback supplied by the caller is passed through unchanged.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.EinstellungenScreen

/** Destination de navigation pour EinstellungenScreen. */
internal class EinstellungenDestination(
  private val navController: NavHostController,
  private val onLoggedOut: () -> Unit,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // popBackStack returns a Boolean telling whether anything was popped; the trailing Unit
    // discards it so the lambda has type () -> Unit.
    val onBack = remember(navController) { { navController.popBackStack(); Unit } }
    val onDatenschutz =
      remember(navController) {
        {
          navController.navigate("datenschutz")
          Unit
        }
      }
    val onImpressum =
      remember(navController) {
        {
          navController.navigate("impressum")
          Unit
        }
      }
    val onAgb =
      remember(navController) {
        {
          navController.navigate("agb")
          Unit
        }
      }

    // The "profil/..." routes are plain strings and must match routes registered in the graph,
    // since navigate throws for a route it cannot find.
    val onProfilName =
      remember(navController) {
        {
          navController.navigate("profil/name")
          Unit
        }
      }

    val onProfilEmail =
      remember(navController) {
        {
          navController.navigate("profil/email")
          Unit
        }
      }

    val onProfilPasswort =
      remember(navController) {
        {
          navController.navigate("profil/passwort")
          Unit
        }
      }

    val onProfilFeedback =
      remember(navController) {
        {
          navController.navigate("profil/feedback")
          Unit
        }
      }

    val onProfilDisconnect =
      remember(navController) {
        {
          navController.navigate("profil/disconnect")
          Unit
        }
      }

    val onProfilKontoLoeschen =
      remember(navController) {
        {
          navController.navigate("profil/konto-loeschen")
          Unit
        }
      }

    // onLoggedOut needs no remember because it is a constructor property, the same instance for as
    // long as this destination object lives.
    EinstellungenScreen(
      onBack = onBack,
      onLoggedOut = onLoggedOut,
      onOpenDatenschutz = onDatenschutz,
      onOpenImpressum = onImpressum,
      onOpenAgb = onAgb,
      onEditProfilName = onProfilName,
      onEditProfilEmail = onProfilEmail,
      onEditProfilPasswort = onProfilPasswort,
      onProfilFeedback = onProfilFeedback,
      onProfilDisconnect = onProfilDisconnect,
      onProfilKontoLoeschen = onProfilKontoLoeschen,
    )
  }
}
