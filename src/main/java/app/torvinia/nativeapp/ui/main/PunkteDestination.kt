package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.torvinia.nativeapp.ui.punkte.PunkteScreen

// Content of the points destination in the main navigation graph.
internal fun punkteDestination(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PunkteScreen(
        onBelohnungen = { navController.navigate("belohnungen") },
        onPunkteVergeben = { navController.navigate("punkte/vergeben") },
    )
}
