package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.ProfilDisconnectScreen

// ── Disconnect ─────────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.ProfilDisconnectDestination(navController: NavHostController, entry: NavBackStackEntry) { ProfilDisconnectScreen(
        onBack = { navController.popBackStack() }
    ) }
