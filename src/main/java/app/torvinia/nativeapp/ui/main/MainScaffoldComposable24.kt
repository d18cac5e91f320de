package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.profil.ProfilKontoLoeschenScreen

import kotlin.Unit

// ── Konto löschen ──────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.MainScaffoldComposable24(onLoggedOut: () -> Unit, navController: NavHostController, it: NavBackStackEntry) { ProfilKontoLoeschenScreen(
        onLoggedOut = onLoggedOut,
        onBack = { navController.popBackStack() }
    ) }
