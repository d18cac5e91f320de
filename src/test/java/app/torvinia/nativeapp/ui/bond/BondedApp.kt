package app.torvinia.nativeapp.ui.bond

import android.app.Application
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.bondOf
import app.torvinia.nativeapp.data.user
import app.torvinia.stubs.StubBackend
import app.torvinia.stubs.str
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A bonded Dom and Sub on the backend stand-in (both past the welcome flow), and the app started by
 * its launcher intent, signed in as one of them.
 */
class BondedApp(private val backend: StubBackend, private val compose: ComposeTestRule) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val dom = backend.user("dom@example.org", "DOM")
    val sub = backend.user("sub@example.org", "SUB")
    val bond = backend.bondOf(dom)
    private val auth = EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java).authRepository()

    init {
        val d = backend.data
        d.tables.getValue("users").toList().forEach { d.update("users", it, JsonObject(mapOf("onboarding_completed" to JsonPrimitive(true)))) }
        d.update("dynamiken", d.tables.getValue("dynamiken").first { it.str("id") == bond },
            JsonObject(mapOf("sub_user_id" to JsonPrimitive(sub), "status" to JsonPrimitive("ACTIVE"))))
    }

    /** Signs in as [email]'s user and starts MainActivity; the scenario is closed by the caller. */
    fun launchAs(email: String): ActivityScenario<MainActivity> {
        runBlocking { auth.signIn(email, "geheim123") }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        await("Home")
        // The biometric offer after a password sign-in is declined.
        compose.waitForIdle()
        if (compose.onAllNodes(hasText("Nicht jetzt")).fetchSemanticsNodes().isNotEmpty()) tap("Nicht jetzt")
        awaitGone("Nicht jetzt")
        compose.waitForIdle()
        return scenario
    }

    fun signOut() = runBlocking { auth.signOut() }

    fun await(text: String, timeoutMs: Long = 30_000) = until(timeoutMs, "\"$text\"") {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    fun awaitGone(text: String, timeoutMs: Long = 30_000) =
        compose.waitUntil(timeoutMs) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty() }

    fun until(timeoutMs: Long = 30_000, what: String = "condition", cond: () -> Boolean) = try {
        compose.waitUntil(timeoutMs) { cond() }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("$what not reached; screen: " + screenTexts(), e)
    }

    fun screenTexts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { it.texts() }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) + children.flatMap { it.texts() }

    /** Taps the clickable node showing [text] (a tab, a button, a card) once it shows. */
    fun tap(text: String): SemanticsNodeInteraction {
        until(what = "clickable \"$text\"") { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodes(hasText(text) and hasClickAction())[0]
        if (runCatching { node.assertIsDisplayed() }.isFailure) runCatching { node.performScrollTo() }
        return node.performClick()
    }

    /** Pulls the list down to refresh it. */
    fun pullToRefresh() = compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeDown(startY = top + 5f, endY = bottom, durationMillis = 600) }

    /** The stand-in's rows of [table] in the bond. */
    fun rows(table: String) = backend.data.tables.getValue(table).filter { it.str("dynamik_id") == bond }
}

/** Lets the app's work in flight finish (syncs on IO that resume on the main thread): [rounds] idles, 50 ms apart. */
fun ComposeTestRule.settle(rounds: Int = 20) = repeat(rounds) { waitForIdle(); Thread.sleep(50) }
