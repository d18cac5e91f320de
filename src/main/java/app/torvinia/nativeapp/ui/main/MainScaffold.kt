/*
 * Builds the signed-in app shell: a Scaffold with a bottom navigation bar, a snackbar host and a
 * NavHost that maps string routes to screen composables. MainScaffold collects two flows from
 * MainViewModel. A database reset timestamp shows a long snackbar, and a pending deep link is
 * consumed and then routed through navigateToDeepLink. Bottom-bar taps and most deep links pop
 * back to the start destination while saving state, then restore the target tab's saved state, so
 * each tab keeps its own back stack. onLoggedOut is passed only to the profile, settings and
 * account deletion screens.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.ChecklistRtl
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Stars
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import app.torvinia.nativeapp.ui.navigation.Routes

/**
 * Entry composable for the logged-in area; onLoggedOut is not called here and is only passed on to
 * the screens that can end the session.
 */
@Composable
fun MainScaffold(
    onLoggedOut: () -> Unit,
    model: MainViewModel = hiltViewModel(),
) {
    // The same controller drives the NavHost, the bottom bar and deep-link navigation, so all
    // three see one back stack.
    val navController = rememberNavController()
    // Remembered so queued or visible snackbars survive recomposition.
    val snackbarHost = remember { SnackbarHostState() }
    val dbResetAt by model.dbResetAt.collectAsState()
    val pendingDeepLink by model.deepLinkHolder.pending.collectAsState()

    // Keyed on the timestamp, so each new non-null value starts a fresh effect and cancels the
    // previous one; null means no reset happened and shows nothing.
    LaunchedEffect(dbResetAt) {
        if (dbResetAt != null) {
            snackbarHost.showSnackbar(
                message = "Dein lokaler Stand wurde wegen einer technischen Bereinigung zurückgesetzt. Synchronisiere kurz neu.",
                duration = SnackbarDuration.Long,
            )
        }
    }

    // Keyed on Unit, so it runs once when MainScaffold enters composition; anything it places in
    // pending is picked up by the effect below through the collected state.
    LaunchedEffect(Unit) {
        model.deepLinkHolder.restoreFromPrefsIfEmpty()
    }

    LaunchedEffect(pendingDeepLink) {
        // A null pending target ends this run without navigating.
        val target = pendingDeepLink ?: return@LaunchedEffect
        // The holder is consumed before navigation starts, so handling the target does not depend
        // on navigation finishing first.
        model.deepLinkHolder.consume()
        navigateToDeepLink(navController, target, snackbarHost)
    }

    // The Scaffold padding is applied to the NavHost so screen content is not drawn under the
    // bottom bar.
    Scaffold(
        bottomBar = { MainBottomBar(navController) },
        snackbarHost = { SnackbarHost(snackbarHost) },
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = "dashboard",
            modifier = Modifier.padding(padding),
        ) {
            // Its id is the graph's start destination, which every popUpTo in this file targets.
            composable("dashboard") {
                dashboardScreen(navController = navController)
            }
            composable("aufgaben") {
                aufgabenScreen(navController, it)
            }
            // This is a separate destination from plain "aufgaben", and the bottom bar treats any
            // route with this prefix as the Aufgaben tab; filter defaults to null when it is
            // omitted.
            composable(
                "aufgaben?filter={filter}",
                arguments = listOf(navArgument("filter") { type = NavType.StringType; nullable = true; defaultValue = null }),
            ) {
                aufgabenFilterScreen(navController = navController, entry = it)
            }
            composable("aufgaben/neu") {
                aufgabeNeuScreen(navController, it)
            }
            composable("aufgaben/neu/kopieren/{id}") {
                aufgabeKopierenScreen(navController, it)
            }
            composable("aufgaben/{id}/bearbeiten") {
                aufgabeBearbeitenScreen(navController, it)
            }
            composable("aufgaben/{id}") {
                aufgabeDetailScreen(navController, it)
            }
            composable("punkte") {
                punkteScreen(navController, it)
            }
            composable("punkte/vergeben") {
                punkteVergebenScreen(navController)
            }
            composable("belohnungen") {
                belohnungenScreen(navController)
            }
            composable("belohnungen/neu") {
                belohnungNeuScreen(navController)
            }
            composable("events") {
                eventsScreen(navController)
            }
            // navigateToDeepLink reaches this destination for Event targets through
            // Routes.eventsWithInitial, and initialEventId is null when it is not given.
            composable(
                "events?initialEventId={initialEventId}",
                arguments = listOf(navArgument("initialEventId") { type = NavType.StringType; nullable = true; defaultValue = null }),
            ) {
                eventsWithInitialScreen(navController = navController, entry = it)
            }
            composable("events/neu") {
                eventNeuScreen(navController, it)
            }
            composable("profil") {
                profilScreen(onLoggedOut, navController, it)
            }
            composable("einstellungen") {
                einstellungenScreen(navController, onLoggedOut, it)
            }
            composable("profil/name") {
                profilNameScreen(navController, it)
            }
            composable("profil/email") {
                profilEmailScreen(navController, it)
            }
            composable("profil/passwort") {
                profilPasswortScreen(navController, it)
            }
            composable("profil/feedback") {
                profilFeedbackScreen(navController, it)
            }
            composable("profil/disconnect") {
                profilDisconnectScreen(navController, it)
            }
            composable("profil/konto-loeschen") {
                kontoLoeschenScreen(onLoggedOut, navController, it)
            }
            composable("strafen") {
                strafenScreen(navController, it)
            }
            composable("strafen/neu") {
                strafeNeuScreen(navController, it)
            }
            composable("ideen") {
                ideenScreen(navController, it)
            }
            composable("ideen/neu") {
                ideeNeuScreen(navController, it)
            }
            // This is the only path argument with an explicit navArgument; the other {id} routes
            // rely on Navigation's default string type.
            composable(
                "ideen/{id}/bearbeiten",
                arguments = listOf(navArgument("id") { type = NavType.StringType }),
            ) {
                ideeBearbeitenScreen(navController, it)
            }
            composable("datenschutz") {
                datenschutzScreen(navController, it)
            }
            composable("impressum") {
                impressumScreen(navController, it)
            }
            composable("agb") {
                agbScreen(navController, it)
            }
        }
    }
}

/**
 * Maps each DeepLinkTarget case to one or two navigations; every case first pops to the start
 * destination with saveState, like a tab switch.
 */
private suspend fun navigateToDeepLink(
    navController: NavHostController,
    target: app.torvinia.nativeapp.push.DeepLinkTarget,
    snackbarHost: SnackbarHostState,
) {
    when (target) {
        is app.torvinia.nativeapp.push.DeepLinkTarget.Task -> {
            // Switches to the Aufgaben tab first, then pushes the detail on top, so going back
            // from the detail lands on the task list.
            navController.navigate("aufgaben") {
                popUpTo(navController.graph.startDestinationId) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            navController.navigate(Routes.aufgabeDetail(target.id))
        }
        is app.torvinia.nativeapp.push.DeepLinkTarget.Event -> {
            // Single top and restore state are off here, so the events destination is built fresh
            // with the new initialEventId instead of bringing back the tab's saved stack.
            navController.navigate(Routes.eventsWithInitial(target.id)) {
                popUpTo(navController.graph.startDestinationId) { saveState = true }
                launchSingleTop = false
                restoreState = false
            }
        }
        is app.torvinia.nativeapp.push.DeepLinkTarget.Belohnung -> {
            // Same two-step pattern as tasks: the rewards list is stacked on the Punkte tab so
            // back returns to points.
            navController.navigate("punkte") {
                popUpTo(navController.graph.startDestinationId) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            navController.navigate("belohnungen")
        }
        is app.torvinia.nativeapp.push.DeepLinkTarget.Strafe -> {
            navController.navigate("strafen") {
                popUpTo(navController.graph.startDestinationId) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }
        // Dynamik is matched by equality rather than by type, and it opens the Profil tab.
        app.torvinia.nativeapp.push.DeepLinkTarget.Dynamik -> {
            navController.navigate("profil") {
                popUpTo(navController.graph.startDestinationId) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}

@Composable
private fun MainBottomBar(navController: NavHostController) {
    // Collected as state, so the bar recomposes after every navigation and the highlight follows
    // the back stack.
    val backStack by navController.currentBackStackEntryAsState()
    // This is the route pattern, not the filled-in value. For example, after an Event deep link it
    // reads "events?initialEventId={initialEventId}", which the prefix check below maps to the
    // Events tab.
    val current = backStack?.destination?.route

    NavigationBar {
        TABS.forEach { tab ->
            // Sub-routes of events and filtered task lists keep their tab highlighted
            val selected = current == tab.route ||
                (tab.route == "events" && current?.startsWith("events") == true) ||
                (tab.route == "aufgaben" && current?.startsWith("aufgaben?filter=") == true)

            // "aufgaben/{id}" and "aufgaben/neu" do not match the filter prefix, so no tab is
            // highlighted on those screens. "events/neu" does match and keeps Events highlighted.
            NavigationBarItem(
                selected = selected,
                onClick = {
                    if (current != tab.route) {
                        navController.navigate(tab.route) {
                            popUpTo(navController.graph.startDestinationId) { saveState = true }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                },
                icon = { tabIcon(tab) },
                label = { tabLabel(tab) },
            )
        }
    }
}

/**
 * The list order is the bar order, and each route must equal a composable route above for both
 * navigation and highlighting to work.
 */
private val TABS = listOf(
    TabItem("dashboard", "Home", Icons.Default.Dashboard),
    TabItem("aufgaben", "Aufgaben", Icons.Default.ChecklistRtl),
    TabItem("punkte", "Punkte", Icons.Default.Stars),
    TabItem("events", "Events", Icons.Default.CalendarMonth),
    TabItem("strafen", "Strafen", Icons.Outlined.Gavel),
    TabItem("profil", "Profil", Icons.Default.Person),
)
