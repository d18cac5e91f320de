package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.ideen.NeueIdeeScreen

/**
 * Same screen as the prefilled variant, but called without editIdeeId, so its default
 * applies.
 */
@Composable
internal fun AnimatedContentScope.NeueIdeeDestination(navController: NavHostController, entry: NavBackStackEntry) { NeueIdeeScreen(
        onBack = { navController.popBackStack() }
    ) }
