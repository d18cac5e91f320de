package app.torvinia.nativeapp.jobs

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.user
import app.torvinia.stubs.str
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Shared steps of the background-job tests: the running app, a signed-in user, waiting for texts. */
class AppHost(private val backend: BackendRule, private val compose: ComposeTestRule) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val auth get() = EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java).authRepository()
    val launcher: Intent get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** A user on the stand-in who finished onboarding (no welcome tour); gives its `users.id`. */
    fun user(email: String, rolle: String = "DOM"): String {
        val id = backend.backend.user(email, rolle)
        val row = backend.backend.data.tables.getValue("users").first { it.str("id") == id }
        backend.backend.data.update("users", row, buildJsonObject { put("onboarding_completed", true) })
        return id
    }

    fun signIn(email: String) = runBlocking { auth.signIn(email, "geheim123") }

    /** Waits for [text]; with [tick] the main looper's clock moves on meanwhile (delays on the main thread). */
    fun await(text: String, substring: Boolean = false, ms: Long = 30_000, tick: Boolean = false) = try {
        compose.waitUntil(ms) {
            if (tick) advanceMain(100)
            compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; shown: " + texts(), e)
    }

    private fun texts() = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.texts() }.filter { it.isNotBlank() }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Moves the main looper's clock on, for delays the app waits out on the main thread. */
    fun advanceMain(ms: Long) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /** Lets background work (IO fetches) finish while the UI keeps running. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { compose.waitForIdle(); Thread.sleep(50) }
    }
}
