package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.ideen.NeueIdeeScreen

/**
 * Renders nothing if the entry has no "id" string argument; otherwise that id becomes
 * editIdeeId.
 */
@Composable
internal fun AnimatedContentScope.IdeeBearbeitenDestination(navController: NavHostController, entry: NavBackStackEntry) { entry.arguments?.getString("id")?.let { id ->
        NeueIdeeScreen(
            onBack = { navController.popBackStack() },
            editIdeeId = id
        )
    } }
