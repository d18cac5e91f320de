package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.ideen.IdeenScreen
import app.torvinia.nativeapp.ui.navigation.Routes

// ── Ideen-Brainstorming ────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.IdeenDestination(navController: NavHostController, entry: NavBackStackEntry) { IdeenScreen(
        onCreate = { navController.navigate("ideen/neu") },
        // Klick auf eine Idee → Bearbeiten-Maske für diese Idee
        onEdit = { id -> navController.navigate(Routes.ideeBearbeiten(id)) }
    ) }
