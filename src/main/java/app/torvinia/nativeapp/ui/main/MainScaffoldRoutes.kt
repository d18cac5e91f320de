/*
 * Supplies the content for each route of MainScaffold's navigation host, so the host only has to
 * map a route to one function here. A function either calls a screen directly with lambdas that
 * navigate or pop the back stack, or hands off to a destination. Destinations built from
 * navController come from remember keyed on their arguments, so the same value is reused across
 * recompositions of a route and rebuilt only when a key changes; it is then invoked with this
 * scope and the entry. Others are plain functions called directly with the controller and entry.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.torvinia.nativeapp.ui.belohnungen.BelohnungenScreen
import app.torvinia.nativeapp.ui.belohnungen.NeueBelohnungScreen
import app.torvinia.nativeapp.ui.dashboard.DashboardScreen
import app.torvinia.nativeapp.ui.events.EventsScreen
import app.torvinia.nativeapp.ui.navigation.Routes
import app.torvinia.nativeapp.ui.punkte.PunkteManuellVergebenScreen

// Route contents of MainScaffold's NavHost: each hands over to its destination piece, or calls
// the screen itself where no piece exists.

// ── Home ───────────────────────────────────────────────────────────────
@Composable
internal fun dashboardScreen(navController: NavHostController) {
    // A null filter opens the plain task list, and any other name goes through
    // Routes.aufgabenWithFilter; the literal strings for penalties, rewards, ideas and points must
    // name routes registered in the host, or navigate fails.
    DashboardScreen(
        onOpenAufgaben = { filter ->
            navController.navigate(if (filter == null) "aufgaben" else Routes.aufgabenWithFilter(filter))
        },
        onOpenTask = { id -> navController.navigate(Routes.aufgabeDetail(id)) },
        onOpenStrafen = { navController.navigate("strafen") },
        onOpenBelohnungen = { navController.navigate("belohnungen") },
        onOpenEvent = { id -> navController.navigate(Routes.eventsWithInitial(id)) },
        onOpenIdeen = { navController.navigate("ideen") },
        onOpenPunkte = { navController.navigate("punkte") },
    )
}

// ── Aufgaben ───────────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.aufgabenScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // The remembered value is built once per navController and called with this
    // AnimatedContentScope and the entry.
    remember(navController) { AufgabenDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.aufgabenFilterScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { AufgabenFilterDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.aufgabeNeuScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { NeueAufgabeNeuDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.aufgabeKopierenScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { NeueAufgabeKopieDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.aufgabeBearbeitenScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { NeueAufgabeBearbeitenDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.aufgabeDetailScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { AufgabeDetailDestination(navController) }.invoke(this, entry)
}

// ── Punkte + Belohnungen ───────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.punkteScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // punkteDestination follows the same pattern despite its lowercase name: remembered per
    // controller, then invoked with scope and entry.
    remember(navController) { punkteDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun punkteVergebenScreen(navController: NavHostController) {
    // After saving, the screen pops itself and returns to whatever route opened it.
    PunkteManuellVergebenScreen(onSaved = { navController.popBackStack() })
}

@Composable
internal fun belohnungenScreen(navController: NavHostController) {
    // A new reward pushes belohnungen/neu on top of this list; that route pops on save, which
    // lands back here.
    BelohnungenScreen(
        onBack = { navController.popBackStack() },
        onNeueBelohnung = { navController.navigate("belohnungen/neu") },
    )
}

@Composable
internal fun belohnungNeuScreen(navController: NavHostController) {
    NeueBelohnungScreen(onSaved = { navController.popBackStack() })
}

// ── Events ─────────────────────────────────────────────────────────────
@Composable
internal fun eventsScreen(navController: NavHostController) {
    EventsScreen(onNeuesEvent = { navController.navigate("events/neu") })
}

@Composable
internal fun eventsWithInitialScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // This route differs from eventsScreen only by the initialEventId argument; if the entry lacks
    // it the id is null and both routes show the same screen.
    EventsScreen(
        onNeuesEvent = { navController.navigate("events/neu") },
        initialEventId = entry.arguments?.getString("initialEventId"),
    )
}

@Composable
internal fun AnimatedContentScope.eventNeuScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { NeuesEventDestination(navController) }.invoke(this, entry)
}

// ── Profil + Einstellungen ─────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.profilScreen(
    onLoggedOut: () -> Unit,
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // onLoggedOut is a remember key too, so a new logout lambda from the caller rebuilds the
    // destination instead of keeping the old callback.
    remember(onLoggedOut, navController) { ProfilDestination(onLoggedOut, navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.einstellungenScreen(
    navController: NavHostController,
    onLoggedOut: () -> Unit,
    entry: NavBackStackEntry,
) {
    // The same two keys as for the profile, in the opposite order; order only has to stay the same
    // between recompositions of this one call.
    remember(navController, onLoggedOut) { EinstellungenDestination(navController, onLoggedOut) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.profilNameScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { ProfilNameDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.profilEmailScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { ProfilEmailDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.profilPasswortScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { ProfilPasswortDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.profilFeedbackScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // From here through privacy, each route calls its destination function directly with the scope
    // receiver, controller and entry, and nothing is remembered.
    ProfilFeedbackDestination(navController, entry)
}

@Composable
internal fun AnimatedContentScope.profilDisconnectScreen(navController: NavHostController, entry: NavBackStackEntry) {
    ProfilDisconnectDestination(navController, entry)
}

@Composable
internal fun AnimatedContentScope.kontoLoeschenScreen(
    onLoggedOut: () -> Unit,
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // Account deletion receives onLoggedOut besides the controller and the entry.
    ProfilKontoLoeschenDestination(onLoggedOut, navController, entry)
}

// ── Strafen ────────────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.strafenScreen(navController: NavHostController, entry: NavBackStackEntry) {
    StrafenDestination(navController, entry)
}

@Composable
internal fun AnimatedContentScope.strafeNeuScreen(navController: NavHostController, entry: NavBackStackEntry) {
    NeueStrafeDestination(navController, entry)
}

// ── Ideen ──────────────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.ideenScreen(navController: NavHostController, entry: NavBackStackEntry) {
    IdeenDestination(navController, entry)
}

@Composable
internal fun AnimatedContentScope.ideeNeuScreen(navController: NavHostController, entry: NavBackStackEntry) {
    NeueIdeeDestination(navController, entry)
}

@Composable
internal fun AnimatedContentScope.ideeBearbeitenScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // The destination reads the "id" string argument from this entry and draws nothing when it is
    // missing.
    IdeeBearbeitenDestination(navController, entry)
}

// ── Legal ──────────────────────────────────────────────────────────────
@Composable
internal fun AnimatedContentScope.datenschutzScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // DatenschutzDestination ignores the entry and shows the privacy screen, with back popping the
    // stack.
    DatenschutzDestination(navController, entry)
}

@Composable
internal fun AnimatedContentScope.impressumScreen(navController: NavHostController, entry: NavBackStackEntry) {
    // Unlike privacy just above, the provider and terms pages use remembered destinations, but
    // they end in the same call with this scope and entry.
    remember(navController) { ImpressumDestination(navController) }.invoke(this, entry)
}

@Composable
internal fun AnimatedContentScope.agbScreen(navController: NavHostController, entry: NavBackStackEntry) {
    remember(navController) { AgbDestination(navController) }.invoke(this, entry)
}
