/*
 * Starts the app under Robolectric with the test backend and reads the files Crashlytics keeps in
 * its open session under the app's files directory. It checks two things: the start-up self-test
 * event is written exactly once, and the session's user-data file tracks the signed-in user's id
 * and changes again after sign-out.
 */
package app.torvinia.nativeapp.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.stubs.AppHostRunner
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class CrashReportingTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * AppHost is built from both rules, so the app, sign-in and launcher it provides all run
     * against this test's backend and compose rule.
     */
    private val host = AppHost(backend, compose)

    /** What Crashlytics keeps on the device for its open session, file name → text. */
    private fun session(): Map<String, String> =
        File(host.app.filesDir, ".crashlytics.v3").walkTopDown().filter { it.isFile && it.parentFile?.parentFile?.name == "open-sessions" }
            .associate { it.name to it.readText() }

    @Test
    fun selfTestIsRecordedOnceAndTheUserIdFollowsTheSession() {
        val me = host.user("crash@example.org")
        host.signIn("crash@example.org")
        val prefs = AppPreferences(host.app)
        ActivityScenario.launch<MainActivity>(host.launcher).use {
            // 30 s after the start the self-test is recorded and its flag set, so later starts skip it.
            compose.waitUntil(60_000) { runBlocking { prefs.isCrashlyticsSelfTestSent() } && session().keys.any { it.startsWith("event") } }
            // Counts only event files that contain the self-test text, so a duplicated self-test
            // record makes this 2 and fails.
            assertEquals(1, session().count { (name, text) -> name.startsWith("event") && "Crashlytics-Selbsttest" in text })
            // user-data holds the id returned by host.user as a JSON object. It is compared as
            // exact text, so any change in key order or spacing breaks the match.
            compose.waitUntil(30_000) { session()["user-data"] == """{"userId":"$me"}""" }
            runBlocking { host.auth.signOut() }
            // Signing out must rewrite the same file with an empty userId rather than leaving the
            // previous user's id in place.
            compose.waitUntil(30_000) { session()["user-data"] == """{"userId":""}""" }
        }
    }
}
