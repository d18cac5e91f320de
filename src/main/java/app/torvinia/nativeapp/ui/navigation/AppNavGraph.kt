package app.torvinia.nativeapp.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.torvinia.nativeapp.data.auth.AuthState
import app.torvinia.nativeapp.ui.auth.BiometricOfferDialog
import app.torvinia.nativeapp.ui.auth.LoginScreen
import app.torvinia.nativeapp.ui.auth.RegisterScreen
import app.torvinia.nativeapp.ui.auth.ResetScreen
import app.torvinia.nativeapp.ui.auth.canUseBiometric
import app.torvinia.nativeapp.ui.main.MainScaffold
import app.torvinia.nativeapp.ui.splash.SplashReadySignal
import app.torvinia.nativeapp.ui.splash.StartupAnimationScreen
import app.torvinia.nativeapp.ui.splash.StaticLogoSplashScreen
import app.torvinia.nativeapp.ui.welcome.WelcomeScreen
import app.torvinia.nativeapp.update.UpdateChecker
import app.torvinia.nativeapp.update.WhatsNewChecker

/**
 * Root navigation: bridges system splash → [StartupAnimationScreen] / [StaticLogoSplashScreen],
 * then auth → welcome → biometric offer → main scaffold.
 *
 * [StartupAnimationScreen] (or [StaticLogoSplashScreen] when this version's intro has already played)
 * is shown before anything else.
 */
// Process-level, so it survives configuration changes and composable removals; the intro plays once per process.
private var introPlayedInThisProcess = false

@Composable
fun AppNavGraph(
    model: RootViewModel = hiltViewModel(),
) {
    val authState by model.authState.collectAsState()
    val gate by model.welcomeGate.collectAsState()
    val bioGate by model.bioOfferGate.collectAsState()
    // Read during composition because canUseBiometric needs a Context inside the effect, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // rememberSaveable reads the process-level flag (which may already be true) on first composition and
    // also survives configuration changes (dark mode, rotation).
    val introPlayed = rememberSaveable { mutableStateOf(introPlayedInThisProcess) }
    // The full video plays when the stored splash version differs from this build's; otherwise the
    // static logo is shown.
    val shouldPlayVideo = remember { model.tokenStorage.lastSplashVersionName != "0.7.242" }

    if (!introPlayed.value) {
        // Storing the version makes later launches of this build show the static logo. The process
        // flag covers a fresh composition, and the saveable state triggers recomposition now.
        val markPlayed = {
            model.tokenStorage.lastSplashVersionName = "0.7.242"
            introPlayedInThisProcess = true
            introPlayed.value = true
        }
        if (shouldPlayVideo) {
            StartupAnimationScreen(
                onComplete = markPlayed,
                onVideoReady = { SplashReadySignal.videoReady.set(true) },
            )
        } else {
            StaticLogoSplashScreen(onComplete = markPlayed)
        }
        // Returning early means the auth effects, the auth UI and the update checks do not compose
        // until the intro finishes.
        return
    }

    // Keyed on authState, so this re-runs on every auth change. Signing out clears both gates, so
    // the next sign-in evaluates welcome and the biometric offer again.
    LaunchedEffect(authState) {
        when (authState) {
            AuthState.SignedIn -> model.checkWelcomeIfSignedIn()
            AuthState.SignedOut -> {
                model.resetWelcomeGate()
                model.resetBioOfferGate()
            }
            AuthState.Loading -> {}
        }
    }

    // The biometric offer is checked only once the welcome gate resolves to Skip, so welcome
    // always comes before the offer.
    LaunchedEffect(gate) {
        if (gate == WelcomeGate.Skip) {
            model.checkBioOfferIfSignedIn(canUseBio = canUseBiometric(context))
        }
    }

    when (authState) {
        AuthState.Loading -> Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) { CircularProgressIndicator() }
        AuthState.SignedOut -> AuthNavHost()
        // Each gate shows a spinner while its own check is pending.
        AuthState.SignedIn -> when (gate) {
            WelcomeGate.Loading -> Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator() }
            // Keyed on the signed-in user: the view model loads its user once, so after a sign-out
            // another user would otherwise be greeted (and marked onboarded) as the previous one.
            WelcomeGate.Show -> WelcomeScreen(
                onFinish = { model.markWelcomeSeen() },
                model = hiltViewModel(key = "welcome:${model.tokenStorage.userId}"),
            )
            WelcomeGate.Skip -> when (bioGate) {
                BioOfferGate.Loading -> Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
                // The dialog is drawn over the scaffold, so the main UI is already composed behind
                // the offer; one call site keeps the scaffold (and its screen) when the offer goes.
                else -> {
                    MainScaffold(onLoggedOut = { })
                    if (bioGate == BioOfferGate.Show) BiometricOfferDialog(
                        onActivate = { model.activateBio() },
                        onSkip = { model.skipBioOffer() },
                    )
                }
            }
        }
    }
    // Outside every `when` branch so it runs whatever the auth state.
    UpdateChecker()
    WhatsNewChecker(tokenStorage = model.tokenStorage)
}

/**
 * Navigation host for the signed-out screens; composed only in the SignedOut branch of [AppNavGraph].
 */
@Composable
private fun AuthNavHost() {
    val nav = rememberNavController()
    NavHost(navController = nav, startDestination = "login") {
        composable("login") {
            LoginScreen(
                onLoginSuccess = { },
                onNavigateRegister = { nav.navigate("register") },
                onNavigateReset = { nav.navigate("reset") },
            )
        }
        composable("register") {
            // Pops back to the existing "login" entry and keeps it, so after registering the user
            // lands on login rather than on a new copy of it.
            RegisterScreen(onRegistered = { nav.popBackStack("login", inclusive = false) }, onUp = { nav.popBackStack() })
        }
        composable("reset") { ResetScreen(onUp = { nav.popBackStack() }) }
    }
}
