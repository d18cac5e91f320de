/*
 * Shows NeueStrafeScreen for this navigation entry; its back action pops the back stack and
 * returns to the route that opened it.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.torvinia.nativeapp.ui.strafen.NeueStrafeScreen

/**
 * The entry parameter goes unused because no route argument is read here.
 */
@Composable
internal fun AnimatedContentScope.NeueStrafeDestination(navController: NavHostController, entry: NavBackStackEntry) { NeueStrafeScreen(
        onBack = { navController.popBackStack() }
    ) }
