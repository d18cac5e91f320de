package app.torvinia.nativeapp.ui.aufgaben

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.nowIso
import app.torvinia.stubs.str
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Tasks and proofs through MainActivity with a bonded Dom and Sub on the backend stand-in. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class AufgabenFlowTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val auth get() = EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java).authRepository()
    private val data get() = backend.backend.data
    private lateinit var bond: JsonObject

    @Before
    fun bond() {
        val dom = backend.backend.signUp("dom@example.org", "geheim123", buildJsonObject { put("vorname", "Dom"); put("rolle", "DOM") })
        val sub = backend.backend.signUp("sub@example.org", "geheim123", buildJsonObject { put("vorname", "Sub"); put("rolle", "SUB") })
        for (u in data.tables.getValue("users").toList()) data.update("users", u, buildJsonObject { put("onboarding_completed", true) })
        val pending = data.tables.getValue("dynamiken").first()
        bond = data.update("dynamiken", pending, buildJsonObject { put("sub_user_id", sub.str("id") ?: userId("sub")); put("status", "ACTIVE") })
    }

    private fun userId(name: String) = data.tables.getValue("users").first { it.str("email") == "$name@example.org" }.str("id")!!

    private fun task(status: String = "PENDING", beweisPflicht: Boolean = false, punkte: Int = 25): String {
        val row = data.insert("tasks", buildJsonObject {
            put("dynamik_id", bond.str("id")); put("erstellt_von", userId("dom")); put("titel", "Küche putzen")
            put("faelligkeitsdatum", LocalDate.now().plusDays(3).toString()); put("schwierigkeit", "MEDIUM")
            put("punkte_wert", punkte); put("strafe_punkte", 0); put("beweis_pflicht", beweisPflicht); put("status", status)
            put("task_typ", "REGULAR"); put("aktualisiert_am", nowIso())
        })
        return row.str("id")!!
    }

    private fun serverTask(id: String) = data.tables.getValue("tasks").first { it.str("id") == id }

    private fun await(text: String, substring: Boolean = false) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the stand-in's tables to meet [cond], letting the app's main thread run meanwhile. */
    private fun awaitServer(cond: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); synchronized(data) { cond() } }

    private fun node(text: String): SemanticsNodeInteraction = compose.onAllNodes(hasText(text) and hasClickAction())[0]

    private fun click(text: String) { await(text); node(text).performScrollTo().performClick() }

    private fun field(label: String) = compose.onAllNodes(hasText(label) and hasSetTextAction())[0]

    /** Signs [who] in, starts the app and opens the Aufgaben tab; [block] runs on the running activity. */
    private fun asUser(who: String, block: (ActivityScenario<MainActivity>) -> Unit) {
        runBlocking { auth.signIn("$who@example.org", "geheim123") }
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            await("Aufgaben")
            compose.onAllNodes(hasText("Aufgaben") and hasClickAction())[0].performClick()
            block(it)
        }
        runBlocking { auth.signOut() }
    }

    /** Picks today in the open date picker and confirms. */
    private fun pickToday() {
        val d = LocalDate.now()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("OK") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("${d.dayOfMonth}, ${d.year}", substring = true) and hasClickAction())[0].performClick()
        node("OK").performClick()
    }

    @Test
    fun domCreatesATaskThatBothSeeAndTheChipsFilter() {
        asUser("dom") {
            compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("Neue Aufgabe")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasContentDescription("Neue Aufgabe")).performClick()
            click("Aufgabe erstellen")
            await("Titel ist Pflicht")
            field("Titel *").performTextInput("Rasen mähen")
            click("Aufgabe erstellen")
            await("Bitte ein gültiges Datum ab heute wählen")
            compose.onAllNodes(hasText("Fällig am *"))[0].performScrollTo().performClick()
            pickToday()
            click("Aufgabe erstellen")
            await("Rasen mähen")
            awaitServer { data.tables.getValue("tasks").any { it.str("titel") == "Rasen mähen" && it.str("status") == "PENDING" } }
        }
        asUser("sub") {
            await("Rasen mähen")
            click("Erledigt")
            await("Keine Aufgaben: Erledigt")
        }
    }
}
