package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.ProfilKontoLoeschenScreen

// ── Konto löschen ──────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.ProfilKontoLoeschenDestination(onLoggedOut: () -> Unit, navController: NavHostController, entry: NavBackStackEntry) { ProfilKontoLoeschenScreen(
        onLoggedOut = onLoggedOut,
        onBack = { navController.popBackStack() }
    ) }
