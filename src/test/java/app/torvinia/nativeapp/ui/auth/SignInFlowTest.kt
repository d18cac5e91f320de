/*
 * Drives MainActivity, started from its launcher intent, through the Compose semantics tree, with
 * TorviNiaApp as the application and BackendRule serving the backend. Accounts are seeded straight
 * into the backend, and the user acts through start, type and click. see and gone poll the tree
 * for up to 30 seconds each. Assertions read app state through the Hilt entry point (auth
 * repository, token storage, user repository) and the backend's tables. close shuts the activity
 * and signs out, so no session outlives a test.
 */
package app.torvinia.nativeapp.ui.auth

import android.app.Application
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.ui.bond.settle
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.str
import app.torvinia.stubs.withQuickLoginAccounts
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadow.api.Shadow

/** Sign-in and onboarding as a user goes through them: MainActivity against the backend stand-in. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class SignInFlowTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use looks the entry point up again from the application.
     */
    private val entry get() = EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java)
    /**
     * Assigned by start. close checks it, so a test that fails before launch still tears down.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Starts the app from the launcher, with a push's [target] as a tapped notification carries it. */
    private fun start(target: String? = null): SignInFlowTest = apply {
        // With no target the extra is still put, holding null. The !! requires the package to have
        // a launcher activity.
        scenario = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("target", target))
        // Waits for the login screen's reset link before the caller acts.
        see("Passwort vergessen?")
    }

    @After fun close() {
        if (::scenario.isInitialized) scenario.close()
        runBlocking { entry.authRepository().signOut() }
    }

    /**
     * Matches the exact text unless [substring] is set. On timeout the screen is printed before
     * the error is rethrown.
     */
    private fun see(text: String, substring: Boolean = false) = try {
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        dump()
        throw e
    }

    /** Prints what is shown, for a wait that timed out. */
    private fun dump() = compose.onAllNodes(isRoot()).apply { for (i in 0 until fetchSemanticsNodes().size) println(get(i).printToString()) }

    /**
     * Polls until no node shows exactly [text]. Unlike see, it prints nothing on timeout.
     */
    private fun gone(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /**
     * Only clickable nodes match, so plain text that repeats a button's label is passed over.
     */
    private fun click(text: String) = click(hasText(text) and hasClickAction())
    private fun click(m: SemanticsMatcher) {
        try { compose.waitUntil(30_000) { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() } }
        catch (e: Throwable) { dump(); throw e }
        // Scrolled into view first, as a user would, where the node sits in a scrolling column.
        compose.onAllNodes(m)[0].apply { runCatching { performScrollTo() } }.performClick()
    }

    /**
     * Targets the editable node whose text includes [label]. performTextInput appends to whatever
     * the field already holds.
     */
    private fun type(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(value)

    /** An account on the stand-in; [onboarded] skips the welcome pages. */
    private fun account(email: String, rolle: String = "SUB", onboarded: Boolean = true) {
        // Uses login's default password, so login(email) works without a second argument.
        backend.backend.signUp(email, "geheim123", buildJsonObject { put("vorname", "Mara"); put("rolle", rolle) })
        if (onboarded) onboard(email)
    }

    private fun onboard(email: String) {
        // first throws if the signup left no users row for [email].
        val row = backend.backend.data.tables.getValue("users").first { it.str("email") == email }
        backend.backend.data.update("users", row, buildJsonObject { put("onboarding_completed", true) })
    }

    private fun login(email: String, password: String = "geheim123") {
        type("E-Mail", email); type("Passwort", password)
        click(hasText("Anmelden") and hasClickAction())
    }

    /** The host's part: the device answers BiometricManager with an enrolled sensor. */
    private fun enrolledSensor() = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).run {
        // Both are set before start, so the app sees a usable strong sensor when it offers quick
        // login after a password sign-in.
        setCanAuthenticate(true)
        setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    @Test
    fun registerCreatesTheAccountShowsTheHintAndReturnsToLogin() {
        start().click("Noch kein Konto? Registrieren")
        // The exact, clickable "Registrieren" is the form's button, not the "Noch kein Konto?
        // Registrieren" link. Pressed on an empty form, it yields the first-name error.
        click(hasText("Registrieren") and hasClickAction())
        see("Bitte Vornamen eingeben")
        type("Vorname", "Mara"); click("Dom"); type("E-Mail", "mara@example"); type("Passwort", "geheim123")
        click(hasText("Registrieren") and hasClickAction())
        see("Bitte gültige E-Mail eingeben")
        type("E-Mail", ".org")
        click(hasText("Registrieren") and hasClickAction())
        see("Bitte bestätige deine E-Mail-Adresse und melde dich dann an.")
        val row = backend.backend.data.tables.getValue("users").single { it.str("email") == "mara@example.org" }
        // The role is stored upper-case, although the chip reads "Dom".
        assertEquals(listOf("Mara", "DOM"), listOf(row.str("vorname"), row.str("rolle")))
        click("Mail erneut senden")
        see("Bestätigungs-Mail erneut gesendet")
        click("Zur Anmeldung")
        see("Passwort vergessen?")
    }

    @Test
    fun passwordLoginRefusesBlankAndWrongThenSignsIn() {
        account("mara@example.org")
        start().click(hasText("Anmelden") and hasClickAction())
        see("Bitte E-Mail und Passwort eingeben")
        login("mara@example.org", "falsch")
        // The server's error text is matched as part of the shown message. No access token may be
        // stored after the failed sign-in.
        see("Invalid login credentials", substring = true)
        assertNull(entry.tokenStorage().accessToken)
        // Cleared first, because typing would append to "falsch".
        compose.onNode(hasSetTextAction() and hasText("Passwort")).performTextClearance()
        type("Passwort", "geheim123")
        click(hasText("Anmelden") and hasClickAction())
        see("Home")
        assertTrue(entry.tokenStorage().accessToken != null)
    }

    @Test
    fun quickLoginCardSignsInTheBondedPair() {
        backend.backend.withQuickLoginAccounts()
        // Tapping a card signs in without typed credentials, and the welcome page shows which
        // account it chose.
        start().click("Sub")
        see("Willkommen bei TorviNia, Test-Sub")
        // Signing out through the repository, with no UI action, must bring back the login screen
        // by itself.
        runBlocking { entry.authRepository().signOut() }
        see("Passwort vergessen?")
        click("Dom")
        see("Willkommen bei TorviNia, Test-Dom")
    }

    /**
     * Enables quick login through the offer after a password sign-in, then signs in with the
     * sensor. The second half shows what happens when the stored password is rejected.
     */
    @Test
    fun biometricOfferStoresThePairAndTheSensorSignsIn() {
        account("mara@example.org")
        enrolledSensor()
        start().login("mara@example.org")
        see("Schnell-Login aktivieren?")
        click("Aktivieren")
        gone("Schnell-Login aktivieren?")
        // Accepting the offer stores the e-mail that the biometric button is labelled with.
        assertEquals("mara@example.org", entry.authRepository().biometricEmail())
        runBlocking { entry.authRepository().signOut() }
        click("Mit Fingerabdruck einloggen als mara@example.org")
        // The shadow completes the prompt that the button opened as a successful authentication.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        see("Home")

        // Stored credentials the server rejects turn the biometric login off with the app's message.
        runBlocking { entry.authRepository().signOut() }
        // Swaps the stored password for one the backend does not accept.
        entry.tokenStorage().biometricPassword = "veraltet"
        click("Mit Fingerabdruck einloggen als mara@example.org")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        see("Bitte einmal mit Passwort anmelden \u2014 Schnellzugang muss neu eingerichtet werden.")
        gone("Mit Fingerabdruck einloggen als mara@example.org")
        assertFalse(entry.authRepository().hasBiometricSession())
    }

    @Test
    fun biometricOfferNotNowDropsThePairAndKeepsTheScreenBehind() {
        account("mara@example.org")
        enrolledSensor()
        // A push's link opens the profile behind the offer; answering the offer keeps it there.
        start(target = "dynamik").login("mara@example.org")
        see("Schnell-Login aktivieren?")
        // The target screen is already shown behind the dialog before the dialog is answered.
        see("Token neu")
        click("Nicht jetzt")
        gone("Schnell-Login aktivieren?")
        see("Token neu")
        // Declining leaves no biometric session stored.
        assertFalse(entry.authRepository().hasBiometricSession())
    }

    /**
     * A blank e-mail is refused in the app. A valid one reaches the backend, whose recoveries list
     * then holds exactly that one address.
     */
    @Test
    fun resetPasswordRefusesBlankAndSendsTheLink() {
        start().click("Passwort vergessen?")
        click("Link senden")
        see("Bitte gültige E-Mail eingeben")
        type("E-Mail", "mara@example.org")
        click("Link senden")
        see("Link gesendet. Bitte prüfe dein Postfach.")
        assertEquals(listOf("mara@example.org"), backend.backend.recoveries)
    }

    /**
     * The Dom account starts without onboarding, so the three welcome pages appear. Finishing them
     * writes onboarding_completed, and a second sign-in goes straight to Home.
     */
    @Test
    fun welcomePagesShowOnceAndMarkOnboardingCompleted() {
        account("mara@example.org", rolle = "DOM", onboarded = false)
        start().login("mara@example.org")
        see("Willkommen bei TorviNia, Mara")
        click("Weiter")
        see("Du bist Dom")
        click("Weiter")
        see("Verbinde dich mit deinem Sub")
        click("Loslegen")
        see("Home")
        val row = backend.backend.data.tables.getValue("users").single { it.str("email") == "mara@example.org" }
        // The backend row holds true, read back here as text.
        assertEquals("true", row.str("onboarding_completed"))
        runBlocking { entry.authRepository().signOut() }
        login("mara@example.org")
        see("Home")
        // Checked once Home shows: the second sign-in must show no welcome page button.
        assertTrue(compose.onAllNodes(hasText("Loslegen")).fetchSemanticsNodes().isEmpty())
    }

    /**
     * Each legal page replaces the settings screen, hiding Abmelden, and the back arrow returns to
     * that screen. Signing out there ends at the login screen.
     */
    @Test
    fun legalPagesOpenFromEinstellungenAndSignOutThereClearsTheSession() {
        account("mara@example.org")
        start().login("mara@example.org")
        click(hasText("Profil") and hasClickAction())
        // The start's syncs finish before the tab is acted on, as in ProfilTest's onProfil.
        see("Benachrichtigungen")
        compose.settle()
        click(hasText("Einstellungen") and hasClickAction())
        for (page in listOf("Datenschutz", "Impressum", "AGB")) {
            click(page)
            gone("Abmelden")
            click(hasContentDescription("Zurück"))
            see("Abmelden")
        }
        click("Abmelden")
        see("Passwort vergessen?")
    }

    /**
     * Signs out from the profile and checks three things: the access token, the user's local row
     * and any pending deep link are all gone, while the biometric pair stays stored.
     */
    @Test
    fun signOutFromProfilClearsSessionAndDatabaseAndKeepsTheBiometricPair() {
        account("mara@example.org")
        start().login("mara@example.org")
        see("Home")
        // Sets the pair directly through the repository instead of through the offer dialog.
        entry.authRepository().enableBiometric("mara@example.org", "geheim123")
        click(hasText("Profil") and hasClickAction())
        // Read while still signed in, for the database lookup after sign-out.
        val authId = entry.tokenStorage().userId!!
        click("Abmelden")
        see("Passwort vergessen?")
        // Late collectors and syncs of the signed-in screens have had their turn.
        repeat(10) { Thread.sleep(200); compose.waitForIdle() }
        assertNull(entry.tokenStorage().accessToken)
        // The user's row must be gone from the local database, not just the session.
        assertNull(runBlocking { entry.userRepository().byAuthId(authId) })
        // onActivity runs on the main thread with the live activity. No deep link may still be
        // pending there.
        scenario.onActivity { assertNull(it.deepLinkHolder.pending.value) }
        assertTrue(entry.authRepository().hasBiometricSession())
    }
}
