package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.ProfilFeedbackScreen

// ── Feedback ───────────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.ProfilFeedbackDestination(navController: NavHostController, entry: NavBackStackEntry) { ProfilFeedbackScreen(
        onBack = { navController.popBackStack() }
    ) }
