/*
 * Covers the Profil tab and its Einstellungen screen. Users are created and signed in through the
 * auth repository from the Hilt entry point, and their rows are edited directly in the backend's
 * tables. onProfil launches MainActivity, opens the tab and hands the activity scenario to each
 * test. Most checks pair a confirmation text on screen with the matching backend row or auth
 * result, e.g. a sign-in with the old password failing after a change. Host services such as the
 * image picker's result, the notification settings, a biometric sensor and a new push token are
 * played through Robolectric shadows and a built service.
 */
package app.torvinia.nativeapp.ui.profil

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.call
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.local.ThemeMode
import app.torvinia.nativeapp.push.TorviNiaMessagingService
import app.torvinia.nativeapp.ui.bond.BondedApp
import app.torvinia.nativeapp.ui.bond.settle
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.str
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Profil and Einstellungen through MainActivity on the backend stand-in. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class ProfilTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The application context that the Hilt entry point and AppPreferences below are read from.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the Hilt graph is first read inside the test, after the rules have started.
     */
    private val entry by lazy { EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java) }
    private val auth by lazy { entry.authRepository() }
    /**
     * A getter, so every use reads the data of the current rule's backend.
     */
    private val data get() = backend.backend.data

    /** The session store outlives the test (its settings keep the first app's context): sign out, as AppStartTest does. */
    @After fun signOut() = runBlocking { runCatching { auth.signOut() }; Unit }

    /**
     * first throws if no user has this email, which fails the test.
     */
    private fun userRow(email: String) = data.tables.getValue("users").first { it.str("email") == email }

    /** Signs up and in a user whose onboarding is done, so the app opens on its tabs. */
    private fun signedIn(email: String, rolle: String = "SUB", vorname: String = "Lena") = runBlocking {
        // Every user gets the same fixed password, which later sign-ins in the tests reuse.
        auth.signUp(email, "geheim123", vorname, rolle)
        // Onboarding is marked done on the server row before the sign-in, so the app opens on its
        // tabs and not in onboarding.
        data.update("users", userRow(email), buildJsonObject { put("onboarding_completed", true) })
        auth.signIn(email, "geheim123")
    }

    private fun waitFor(text: String) = try {
        // Waits up to 30 s for any node containing the text; on a timeout it prints the first
        // root's semantics tree and then rethrows.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println("DUMP " + compose.onAllNodes(androidx.compose.ui.test.isRoot()).onFirst().printToString())
        throw e
    }

    private fun click(text: String) {
        waitFor(text)
        // Takes the first clickable node with exactly this text; a failed scroll is ignored, for
        // nodes outside any scrollable container.
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    /**
     * Replaces the field's text rather than appending, so a field can be retyped, e.g. A and then
     * Annika.
     */
    private fun type(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label, substring = true)).performTextReplacement(value)

    /** Launches the app, waits for [first] on the dashboard if given, and opens the Profil tab (and Einstellungen if [settings]). */
    private fun <T> onProfil(settings: Boolean = false, first: String? = null, block: (ActivityScenario<MainActivity>) -> T): T =
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            // Launched through the package's launcher intent; use closes the scenario after the
            // block has returned.
            first?.let(::waitFor)
            click("Profil")
            // Benachrichtigungen appearing shows that the Profil tab has loaded.
            waitFor("Benachrichtigungen")
            // The start's syncs (session, push token) finish before the tab is acted on.
            compose.settle()
            if (settings) { click("Einstellungen"); waitFor("Darstellung") }
            block(it)
        }

    @Test
    fun profileShowsMeLightboxAndTheDomsBondHistory() {
        signedIn("dom@example.org", rolle = "DOM", vorname = "Mara")
        val dom = userRow("dom@example.org")
        // The Sub is created and signed out again, so the Dom is the one signed in at launch.
        runBlocking { auth.signOut(); auth.signUp("sub@example.org", "geheim123", "Tilo", "SUB"); auth.signOut() }
        // An ended bond between the two users is inserted directly, with the reason that the Dom's
        // history must show.
        data.insert("dynamiken", buildJsonObject {
            put("dom_user_id", dom.str("id")); put("sub_user_id", userRow("sub@example.org").str("id"))
            put("name", "Alt"); put("einladungs_code", "ALT23456"); put("status", "ENDED")
            put("erstellt_am", "2026-01-02T10:00:00Z"); put("sub_beigetreten_am", "2026-01-02T10:00:00Z")
            put("beendet_am", "2026-03-04T10:00:00Z"); put("trennungs_grund", "Wir passen nicht mehr zusammen")
            put("dom_deleted", false); put("sub_benachrichtigt", false)
        })
        runBlocking { auth.signIn("dom@example.org", "geheim123") }
        // The tab reads the bond history once; the first sync stores the ended bond with the pending one that shows the code.
        onProfil(first = "Dein Bond-Code") {
            waitFor("dom@example.org")
            waitFor("Dom")
            waitFor("Grund: Wir passen nicht mehr zusammen")
            waitFor("Tilo")
            // Tapping the clickable M node opens the view that Schliessen then closes.
            compose.onNode(hasText("M") and hasClickAction()).performClick()
            click("Schliessen")
        }
    }

    @Test
    fun avatarIsUploadedServedAndDeleted() {
        signedIn("avatar@example.org")
        // Writes a 40x30 red PNG to the cache dir as the file that the picker returns.
        val png = File(app.cacheDir, "bild.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        onProfil { scenario ->
            click("Bild ändern")
            scenario.onActivity { a ->
                val picked = shadowOf(a).nextStartedActivityForResult
                shadowOf(a).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
            }
            click("Übernehmen")
            waitFor("Avatar aktualisiert")
            // The upload set avatar_url on the user row, and that URL is then fetched over HTTP.
            val url = userRow("avatar@example.org").str("avatar_url")!!
            val conn = URL(url).openConnection() as HttpURLConnection
            assertEquals(200, conn.responseCode)
            assertEquals("image/jpeg", conn.contentType)
            assertTrue(conn.inputStream.readBytes().isNotEmpty())
            click("Bild entfernen")
            waitFor("Avatar entfernt")
            assertEquals(null, userRow("avatar@example.org").str("avatar_url"))
            // After removal the old URL answers 404, so the stored file is deleted along with the
            // row's URL.
            assertEquals(404, (URL(url).openConnection() as HttpURLConnection).responseCode)
        }
    }

    @Test
    fun nameEmailAndPasswordChangeWithinTheirLimits() {
        signedIn("konto@example.org")
        onProfil(settings = true) {
            click("Name ändern")
            type("Vorname", "A")
            // A one-letter name shows 1/60 against the 2–60 rule and leaves Speichern disabled.
            waitFor("2–60 Zeichen (1/60)")
            compose.onNode(hasText("Speichern") and hasClickAction()).assertIsNotEnabled()
            type("Vorname", "Annika")
            click("Speichern")
            waitFor("Name geändert")
            assertEquals("Annika", userRow("konto@example.org").str("vorname"))
            compose.onNode(hasContentDescription("Zurück")).performClick()
            click("Passwort ändern")
            type("Neues Passwort", "kurz")
            // kurz has 4 characters, below the minimum of 8, so the submit button is disabled.
            waitFor("Mindestens 8 Zeichen")
            compose.onNode(hasText("Passwort ändern") and hasClickAction()).assertIsNotEnabled()
            type("Neues Passwort", "neuesGeheim1")
            // Unlike the onNode check above, onAllNodes with onFirst does not fail when several
            // clickable nodes carry this text.
            compose.onAllNodes(hasText("Passwort ändern") and hasClickAction()).onFirst().performClick()
            waitFor("Passwort aktualisiert")
            compose.onNode(hasContentDescription("Zurück")).performClick()
            click("E-Mail ändern")
            type("Neue E-Mail", "neu@example.org")
            compose.onAllNodes(hasText("E-Mail ändern") and hasClickAction()).onFirst().performClick()
            waitFor("Bestätigungs-Email gesendet")
        }
        runBlocking {
            auth.signOut()
            // Under the new email the old password fails and the new one succeeds, so both changes
            // reached the auth side.
            assertTrue(runCatching { auth.signIn("neu@example.org", "geheim123") }.isFailure)
            auth.signIn("neu@example.org", "neuesGeheim1")
            auth.signOut()
        }
        // The row, found by the new first name, also carries the new email.
        assertEquals("neu@example.org", data.tables.getValue("users").first { it.str("vorname") == "Annika" }.str("email"))
    }

    @Test
    fun themeAppliesAtOnceAndAfterARestart() {
        signedIn("theme@example.org")
        // A separate AppPreferences over the same context reads the stored theme.
        val prefs = AppPreferences(app)
        onProfil(settings = true) {
            click("Hell")
            // The write resumes on the main looper: let it run between the looks.
            repeat(100) { if (runBlocking { prefs.themeMode.first() } != ThemeMode.LIGHT) { Thread.sleep(100); compose.waitForIdle() } }
            assertEquals(ThemeMode.LIGHT, runBlocking { prefs.themeMode.first() })
            compose.onNode(hasText("Hell") and hasClickAction()).assertIsSelected()
        }
        // A second launch still shows Hell selected, read back from the stored preference.
        onProfil(settings = true) { compose.onNode(hasText("Hell") and hasClickAction()).assertIsSelected() }
    }

    @Test
    fun notificationsCardOpensSettingsTestsAndRegistersTheToken() {
        signedIn("push@example.org")
        // A lambda, so each call re-reads the table and the user's id.
        val subscriptions = { data.tables.getValue("push_subscriptions").filter { it.str("user_id") == userRow("push@example.org").str("id") } }
        onProfil { scenario ->
            click("Test-Push")
            // Before any token exists, the test push reports that none is registered.
            waitFor("Kein Push-Token registriert. Push-Berechtigung prüfen oder App neu starten.")
            click("Deaktivieren")
            scenario.onActivity { a ->
                val settings = shadowOf(a).nextStartedActivity
                assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
                assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
                // The shadow turns notifications off, as the user would on the settings screen
                // just opened.
                shadowOf(a.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
            }
            // Going to CREATED and back to RESUMED plays a return from the settings, so the card
            // reads the disabled state.
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED).moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            waitFor("Push-Benachrichtigungen sind deaktiviert.")
            // The host's part: Firebase hands the app its token.
            Robolectric.buildService(TorviNiaMessagingService::class.java).create().get().onNewToken("fcm-token-1")
            // The new token leads to a push_subscriptions row for this user.
            compose.waitUntil(30_000) { subscriptions().isNotEmpty() }
            // The rows are deleted so that Token neu has to register the token again.
            subscriptions().forEach { data.delete("push_subscriptions", it) }
            click("Token neu")
            waitFor("Token-Registrierung wird erneut versucht")
            // singleOrNull requires exactly one row, carrying the same token.
            compose.waitUntil(30_000) { subscriptions().singleOrNull()?.str("fcm_token") == "fcm-token-1" }
            click("Test-Push")
            waitFor("Test-Push gesendet")
        }
    }

    @Test
    fun feedbackLandsOnTheServer() {
        signedIn("feedback@example.org")
        onProfil(settings = true) {
            click("Feedback senden")
            click("Fehler")
            type("Dein Feedback", "Der Knopf reagiert nicht")
            click("Senden")
            waitFor("Feedback gesendet")
        }
        val row = data.tables.getValue("feedback").single()
        assertEquals(userRow("feedback@example.org").str("id"), row.str("user_id"))
        // Choosing Fehler stores the category bug.
        assertEquals("bug", row.str("kategorie"))
        assertEquals("Der Knopf reagiert nicht", row.str("text"))
    }

    @Test
    fun disconnectEndsTheBondForBothWithTheReasonInTheDomsHistory() {
        val pair = BondedApp(backend.backend, compose)
        pair.launchAs("dom@example.org").use {
            click("Profil"); click("Einstellungen"); click("Bond trennen")
            type("Begründung", "Zu kurz")
            // Zu kurz (7 characters) is refused as a reason, so the button stays disabled.
            compose.onNode(hasText("Bond trennen") and hasClickAction()).assertIsNotEnabled()
            type("Begründung", "Wir gehen getrennte Wege, danke")
            compose.onAllNodes(hasText("Bond trennen") and hasClickAction()).onFirst().performClick()
            // Waits for the bond row's status to become ENDED, letting compose idle between
            // checks.
            pair.until(what = "bond ended on the server") { compose.waitForIdle(); data.tables.getValue("dynamiken").single { it.str("id") == pair.bond }.str("status") == "ENDED" }
        }
        assertEquals("Wir gehen getrennte Wege, danke", data.tables.getValue("dynamiken").single { it.str("id") == pair.bond }.str("trennungs_grund"))
        pair.signOut()
        // With no bond left, the Sub opens on the screen for connecting to a Dom.
        pair.launchAs("sub@example.org").use { waitFor("Mit deinem Dom verbinden") }
        pair.signOut()
        // The tab reads the bond history once: the first sync stores the ended bond before it opens.
        pair.launchAs("dom@example.org").use { compose.settle(40); click("Profil"); waitFor("Grund: Wir gehen getrennte Wege, danke") }
    }

    @Test
    fun deleteAccountCascadesSignsOutAndLeavesTheSubTheBanner() {
        val pair = BondedApp(backend.backend, compose)
        // A task created by the Dom, to check below that deleting the account removes it.
        runBlocking { backend.backend.call("task-action", pair.dom, "action" to "create", "titel" to "Aufräumen", "taskTyp" to "EINMALIG") }
        pair.launchAs("dom@example.org").use {
            // The auth user id is read before the deletion, because the wipe check below looks the
            // local user up by it.
            val authId = entry.tokenStorage().userId!!
            click("Profil"); click("Einstellungen"); click("Konto löschen")
            compose.onNode(hasText("Konto endgültig löschen") and hasClickAction()).assertIsNotEnabled()
            // onNode requires a single toggleable node: the confirmation toggle, which enables the
            // final button.
            compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
            click("Konto endgültig löschen")
            // Passwort vergessen? is the login screen's text, so it shows that the user was signed
            // out.
            waitFor("Passwort vergessen?")
            // The login shows at once; the sign-out's wipe (session, tokens, database) ends before the Sub signs in.
            pair.until(what = "sign-out's wipe") { compose.waitForIdle(); entry.tokenStorage().accessToken == null && runBlocking { entry.userRepository().byAuthId(authId) } == null }
        }
        assertTrue(data.tables.getValue("users").none { it.str("email") == "dom@example.org" })
        // The Dom's task is gone from the server along with the account.
        assertTrue(pair.rows("tasks").isEmpty())
        runBlocking { assertTrue(runCatching { auth.signIn("dom@example.org", "geheim123") }.isFailure) }
        // The Sub is told that the Dom deleted their account.
        pair.launchAs("sub@example.org").use { waitFor("Dein Dom hat sein Konto gelöscht.") }
    }

    @Test
    fun biometricLoginOffClearsThePairAndTheLoginScreenNoLongerOffersIt() {
        signedIn("bio@example.org")
        // The host's part: the device has an enrolled sensor.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).run {
            // Reports a strong biometric authenticator as available on the device.
            setCanAuthenticate(true); setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        // Stores a biometric session for this user before the launch.
        auth.enableBiometric("bio@example.org", "geheim123")
        onProfil {
            waitFor("Aktiv für bio@example.org")
            // Index 1 takes the second clickable Deaktivieren, as the notifications card also
            // offers one.
            compose.onAllNodes(hasText("Deaktivieren") and hasClickAction())[1].apply { runCatching { performScrollTo() } }.performClick()
            // The biometric section disappears once it is turned off.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Biometrische Anmeldung")).fetchSemanticsNodes().isEmpty() }
            assertEquals(false, auth.hasBiometricSession())
            click("Abmelden")
            waitFor("Passwort vergessen?")
            // After signing out, the login screen no longer offers fingerprint sign-in.
            assertTrue(compose.onAllNodes(hasText("Mit Fingerabdruck", substring = true)).fetchSemanticsNodes().isEmpty())
        }
    }
}
