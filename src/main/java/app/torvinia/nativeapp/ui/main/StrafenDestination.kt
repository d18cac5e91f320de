package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.strafen.StrafenScreen

// ── Strafen ────────────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.StrafenDestination(navController: NavHostController, entry: NavBackStackEntry) { StrafenScreen(
        onCreate = { navController.navigate("strafen/neu") }
    ) }
