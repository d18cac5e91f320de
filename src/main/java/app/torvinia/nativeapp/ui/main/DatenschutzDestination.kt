package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.legal.DatenschutzScreen

// ── Legal ──────────────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.DatenschutzDestination(navController: NavHostController, entry: NavBackStackEntry) { DatenschutzScreen(
        onBack = { navController.popBackStack() }
    ) }
