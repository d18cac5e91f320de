/*
 * Launches MainActivity through the package's launch intent under Robolectric while BackendRule's
 * backend runs, then waits for a text that marks which screen was reached. One test starts with no
 * session and expects the login screen. The other signs up and signs in a SUB user through the
 * app's own AuthRepository first, then expects the welcome screen.
 */
package app.torvinia.nativeapp

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.stubs.AppHostRunner
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The app as Android starts it: TorviNiaApp from the manifest, then the launcher activity. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class AppStartTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun launchAndAwait(text: String) {
        // waitUntil throws after 30 seconds if no node with the text appears, which fails the
        // test. The use block closes the scenario afterwards in both cases.
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun freshInstallReachesTheLoginScreen() = launchAndAwait("Passwort vergessen?")

    @Test
    fun signedInUserReachesTheWelcomeScreen() {
        val auth = EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java).authRepository()
        runBlocking {
            auth.signUp("neu@example.org", "geheim123", "Neu", "SUB")
            auth.signIn("neu@example.org", "geheim123")
        }
        launchAndAwait("Weiter")
        runBlocking { auth.signOut() }
    }
}
