package app.torvinia.nativeapp.ui.ideen

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.call
import app.torvinia.nativeapp.ui.bond.BondedApp
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.str
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Ideas board and penalties through MainActivity with a bonded Dom and Sub on the backend stand-in. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class, qualifiers = "h891dp")
class IdeenStrafenTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val b by lazy { BondedApp(backend.backend, compose) }

    @After fun signOut() = b.signOut()

    /** Waits for [cond] on the stand-in, letting the app's main thread (and so WorkManager's outbox run) go on. */
    private fun onServer(what: String, cond: () -> Boolean) = b.until(what = what) { compose.waitForIdle(); synchronized(backend.backend.data) { cond() } }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true))
    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    private fun strafe(titel: String) = runBlocking { backend.backend.call("strafe-action", b.dom, "action" to "create", "titel" to titel, "grund" to "zu spät") }.str("id")!!
    private fun row(table: String, id: String) = b.rows(table).firstOrNull { it.str("id") == id }

    private fun <T> asUser(email: String, block: () -> T): T = b.launchAs(email).use { block() }.also { b.signOut() }

    @Test
    fun activePenaltiesAndACollapsibleHistory() {
        val (offen, erledigt, weg) = listOf("Ecke", "Aufsatz", "Kniebeugen").map(::strafe)
        runBlocking {
            backend.backend.call("strafe-action", b.sub, "action" to "erledigt", "strafeId" to erledigt)
            backend.backend.call("strafe-action", b.dom, "action" to "freigabe", "strafeId" to erledigt)
            backend.backend.call("strafe-action", b.dom, "action" to "delete", "strafeId" to weg)
        }
        asUser("sub@example.org") {
            b.tap("Strafen")
            b.await("Ecke"); b.await("Tippe um als erledigt zu melden"); b.await("Verlauf (2)")
            b.awaitGone("Aufsatz")
            compose.onNodeWithContentDescription("Verlauf aufklappen").performClick()
            b.await("Aufsatz"); b.await("Erledigt am "); b.await("Kniebeugen"); b.await("Gelöscht")
            compose.onNodeWithContentDescription("Verlauf zuklappen").performClick()
            b.awaitGone("Aufsatz")
        }
        assertEquals("AKTIV", row("strafen", offen)?.str("status"))
    }

    @Test
    fun domCreatesAPenaltyThatShowsForBoth() {
        asUser("dom@example.org") {
            b.tap("Strafen")
            compose.onNodeWithContentDescription("Neue Strafe").performClick()
            // An empty title or reason is refused.
            button("Strafe anlegen").assertIsNotEnabled()
            field("Titel").performTextInput("Ecke stehen" + "!".repeat(80))
            button("Strafe anlegen").assertIsNotEnabled()
            field("Grund").performTextInput("Zu spät gekommen")
            field("Beschreibung").performTextInput("Zehn Minuten")
            button("Strafe anlegen").assertIsEnabled().performClick()
            b.await("Grund: Zu spät gekommen"); b.await("Wartet auf Sub — tippe zum Verwalten")
        }
        val row = b.rows("strafen").single()
        assertEquals(80, row.str("titel")!!.length)
        assertEquals(listOf("AKTIV", "Zehn Minuten"), listOf(row.str("status"), row.str("beschreibung")))
        asUser("sub@example.org") {
            b.tap("Strafen")
            b.await("Grund: Zu spät gekommen"); b.await("Tippe um als erledigt zu melden")
        }
    }

    @Test
    fun subReportsDoneDomReleasesAndDeletes() {
        val ecke = strafe("Ecke")
        val liegestuetze = strafe("Liegestütze")
        asUser("sub@example.org") {
            b.tap("Strafen")
            b.tap("Ecke"); b.tap("Erledigt")
            b.await("Wartet auf Dom-Freigabe")
            onServer("reported done") { row("strafen", ecke)?.str("status") == "ERLEDIGT_SUB" }
        }
        asUser("dom@example.org") {
            b.tap("Strafen")
            b.await("Sub meldet erledigt — tippe zur Freigabe")
            b.tap("Ecke"); b.tap("Freigeben")
            onServer("released") { row("strafen", ecke)?.str("status") == "ABGESCHLOSSEN" }
            b.tap("Liegestütze"); b.tap("Löschen")
            onServer("deleted") { row("strafen", liegestuetze)?.str("status") == "DELETED" }
            b.await("Verlauf (2)")
        }
    }
}
