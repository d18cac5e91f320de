/*
 * Covers the update and notice dialogs that MainActivity shows on start, with the backend serving
 * version files through withUpdateFiles. The update tests go from the update dialog through the
 * install-permission setting to a download handed to a PackageInstaller session, or to a failed
 * download with retry and dismiss. parseVersionInfo is checked on good and malformed JSON. The
 * what's-new dialog shows once per version unless forceShow is set, and a database Room had to
 * drop gives a one-time notice. Robolectric shadows provide the started-activity results, the
 * install permission and the installer sessions.
 */
package app.torvinia.nativeapp.jobs

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.auth.TokenStorage
import app.torvinia.nativeapp.di.AppModule
import app.torvinia.nativeapp.update.WhatsNewChecker
import app.torvinia.nativeapp.update.parseVersionInfo
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.withUpdateFiles
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class UpdateAndNoticesTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val host = AppHost(backend, compose)

    @Test
    fun aNewerVersionIsDownloadedAndHandedToThePackageInstaller() {
        // Serves version 0.7.243 with one note; the dialog lists each note as a bullet line, as
        // checked two lines below.
        backend.backend.withUpdateFiles("0.7.243", 30000243, listOf("Schnellere Synchronisation"))
        ActivityScenario.launch<MainActivity>(host.launcher).use { scenario ->
            host.await("Update verfügbar: 0.7.243", tick = true) // the check shows "checking" for 2 s first
            host.await("• Schnellere Synchronisation")
            compose.onNodeWithText("Installieren").performClick()
            // Without the permission to install, the system setting is opened first.
            lateinit var asked: android.content.Intent
            // The Installieren click started an activity for result. It is read from the
            // activity's shadow, since no real settings screen runs.
            scenario.onActivity { asked = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.action)
            // Grants the permission before returning RESULT_OK, so the app's recheck on the result
            // lets the download go ahead.
            shadowOf(host.app.packageManager).setCanRequestPackageInstalls(true)
            scenario.onActivity { shadowOf(it).receiveResult(asked, Activity.RESULT_OK, null) }

            // The downloaded APK goes to a package-installer session that is committed. (Robolectric's
            // installer then reports its result without EXTRA_STATUS, which a device always sets.)
            val installer = host.app.packageManager.packageInstaller
            // Each poll runs 100 ms of main-looper work, letting the download's main-thread steps
            // proceed until a session exists.
            compose.waitUntil(60_000) { host.advanceMain(100); installer.allSessions.isNotEmpty() }
            assertEquals(1, installer.allSessions.size)
            // The cached APK must hold the whole download, 200,000 bytes, which also shows it was
            // not cut short.
            assertEquals(200_000L, File(host.app.cacheDir, "sampleapp-update.apk").length())
        }
    }

    @Test
    fun aFailedDownloadOffersARetryAndLaterDismisses() {
        backend.backend.withUpdateFiles("0.7.243", 30000243, listOf("Neu"))
        // Removing the APK makes the download fail while the version files still announce the
        // update.
        backend.backend.files.remove(app.torvinia.stubs.APK_FILE)
        // Granting the permission up front skips the settings round trip, so Installieren goes
        // straight to the download.
        shadowOf(host.app.packageManager).setCanRequestPackageInstalls(true)
        ActivityScenario.launch<MainActivity>(host.launcher).use {
            host.await("Update verfügbar: 0.7.243", tick = true) // the check shows "checking" for 2 s first
            compose.onNodeWithText("Installieren").performClick()
            host.await("Update fehlgeschlagen")
            compose.onNodeWithText("Erneut versuchen").performClick()
            // The retry fails again, since the APK is still missing; the dialog then offers
            // Später.
            host.await("Später", tick = true)
            compose.onNodeWithText("Später").performClick()
            // After Später the update dialog must close within 5 s.
            compose.waitUntil(5_000) { !host.shows("Update verfügbar: 0.7.243") }
        }
    }

    @Test
    fun versionFilesParse() {
        // Entries of notes that are not strings are dropped: ["a", {"x":1}] keeps only "a".
        val ok = parseVersionInfo("""{"version":"1.0","versionCode":5,"apk_url":"u","notes":["a",{"x":1}]}""")
        assertEquals(listOf("a"), ok?.notes)
        // A versionCode that is not a number makes the whole file unparsable, giving null rather
        // than a partial result.
        assertNull(parseVersionInfo("""{"version":"1.0","versionCode":"x","apk_url":"u"}"""))
        // A missing apk_url also gives null.
        assertNull(parseVersionInfo("""{"version":"1.0","versionCode":5}"""))
    }

    @Test
    fun whatsNewShowsOncePerVersion() {
        backend.backend.withUpdateFiles("0.7.242", 30000242, listOf("Erste native Version"))
        ActivityScenario.launch<MainActivity>(host.launcher).use {
            host.await("Neu in TorviNia 0.7.242")
            host.await("• Erste native Version")
            // Confirming with Alles klar is what records this version as seen.
            compose.onNodeWithText("Alles klar").performClick()
        }
        ActivityScenario.launch<MainActivity>(host.launcher).use {
            host.await("Passwort vergessen?")
            // Waits 3 s on the sign-in screen, so a late what's-new dialog would have appeared
            // before the check.
            host.settle(3_000)
            assertFalse(host.shows("Neu in TorviNia 0.7.242"))
        }
        // Forced once it was seen, the checker shows it again.
        var force by mutableStateOf(false)
        // TokenStorage is built on the app context, so the checker reads the same stored state as
        // the launches above.
        val tokens = TokenStorage(host.app)
        ActivityScenario.launch(ComponentActivity::class.java).use { s ->
            s.onActivity { it.setContent { WhatsNewChecker(tokens, forceShow = force) } }
            // With force false, the checker alone, outside MainActivity, must also leave a seen
            // version hidden.
            host.settle(3_000)
            assertFalse(host.shows("Neu in TorviNia 0.7.242"))
            // force is Compose state, so setting it recomposes WhatsNewChecker with forceShow true
            // inside the running activity.
            force = true
            host.await("Neu in TorviNia 0.7.242")
        }
    }

    @Test
    fun aWipedDatabaseIsNoticedOnce() {
        host.user("mara@b.example")
        // A database of a schema version no migration leads from: Room drops and recreates it.
        SQLiteDatabase.openDatabase(host.app.getDatabasePath("torvinia.db").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.version = 99 }
        // Opening the writable database through Room makes it handle the unknown version 99 now,
        // before the app starts.
        AppModule.provideDatabase(host.app).openHelper.writableDatabase
        host.signIn("mara@b.example")
        val notice = "technischen Bereinigung"
        // The first start after the wipe shows the notice, matched by substring.
        ActivityScenario.launch<MainActivity>(host.launcher).use { host.await(notice, substring = true) }
        ActivityScenario.launch<MainActivity>(host.launcher).use {
            host.await("Home")
            // The second start waits 2 s on Home so a late notice would be caught; it must not
            // show again.
            host.settle(2_000)
            assertFalse(compose.onAllNodes(androidx.compose.ui.test.hasText(notice, substring = true)).fetchSemanticsNodes().isNotEmpty())
        }
        runBlocking { host.auth.signOut() }
    }
}
