/*
 * Exercises the penalty and idea workflows between a bonded Dom and Sub. Rows are seeded through
 * strafe-action and ideen-action calls, or written into the backend tables directly. Each user is
 * then launched in turn through asUser, which closes the app and signs out after its block. Server
 * effects are checked through onServer, which polls under the data lock while the compose host
 * goes idle. One lazily created BondedApp per test is shared by every helper and by the @After
 * sign-out, and the last test cuts the network to show a change that is queued but not yet sent.
 */
package app.torvinia.nativeapp.ui.ideen

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import app.torvinia.nativeapp.ui.bond.settle
import app.torvinia.stubs.DeviceParts
import app.torvinia.stubs.nowIso
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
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
    /**
     * Lazy, so the pair is created on first use inside the test, after the rules have started.
     */
    private val b by lazy { BondedApp(backend.backend, compose) }

    @After fun signOut() = b.signOut()

    /** Waits for [cond] on the stand-in, letting the app's main thread (and so WorkManager's outbox run) go on. */
    private fun onServer(what: String, cond: () -> Boolean) = b.until(what = what) { compose.waitForIdle(); synchronized(backend.backend.data) { cond() } }

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true))
    /**
     * Matches the whole text, unlike field, so a button is not confused with a longer label that
     * contains the same words.
     */
    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    /**
     * Seeds a penalty as the Dom with a fixed reason and returns its id; the !! fails the test at
     * once if no id comes back.
     */
    private fun strafe(titel: String) = runBlocking { backend.backend.call("strafe-action", b.dom, "action" to "create", "titel" to titel, "grund" to "zu spät") }.str("id")!!
    /**
     * Opens the Strafen tab and lets its first sync finish: a sync that read the queued ids before
     * an action was queued would write the server's older row over the action's local change.
     */
    private fun openStrafen() { b.tap("Strafen"); b.await("Verlauf"); compose.settle() }

    /**
     * Returns null when no row has this id, which the idea deletion check relies on.
     */
    private fun row(table: String, id: String) = b.rows(table).firstOrNull { it.str("id") == id }

    /**
     * use closes the app before signOut runs, and also passes the block's result through
     * unchanged.
     */
    private fun <T> asUser(email: String, block: () -> T): T = b.launchAs(email).use { block() }.also { b.signOut() }

    @Test
    fun activePenaltiesAndACollapsibleHistory() {
        // map keeps the list order, so the ids destructure as open, done and removed.
        val (offen, erledigt, weg) = listOf("Ecke", "Aufsatz", "Kniebeugen").map(::strafe)
        runBlocking {
            // Aufsatz goes through the full cycle: the Sub reports it done and the Dom releases
            // it; Kniebeugen is deleted, so only Ecke stays active.
            backend.backend.call("strafe-action", b.sub, "action" to "erledigt", "strafeId" to erledigt)
            backend.backend.call("strafe-action", b.dom, "action" to "freigabe", "strafeId" to erledigt)
            backend.backend.call("strafe-action", b.dom, "action" to "delete", "strafeId" to weg)
        }
        asUser("sub@example.org") {
            openStrafen()
            // The history count of 2 covers the released and the deleted penalty, not the active
            // one.
            b.await("Ecke"); b.await("Tippe um als erledigt zu melden"); b.await("Verlauf (2)")
            // History starts collapsed, so the released penalty stays hidden until it is expanded.
            b.awaitGone("Aufsatz")
            compose.onNodeWithContentDescription("Verlauf aufklappen").performClick()
            b.await("Aufsatz"); b.await("Erledigt am "); b.await("Kniebeugen"); b.await("Gelöscht")
            compose.onNodeWithContentDescription("Verlauf zuklappen").performClick()
            b.awaitGone("Aufsatz")
        }
        // Viewing the tab leaves the open penalty's server status unchanged.
        assertEquals("AKTIV", row("strafen", offen)?.str("status"))
    }

    @Test
    fun domCreatesAPenaltyThatShowsForBoth() {
        asUser("dom@example.org") {
            openStrafen()
            compose.onNodeWithContentDescription("Neue Strafe").performClick()
            // An empty title or reason is refused.
            button("Strafe anlegen").assertIsNotEnabled()
            // Types 11 + 80 = 91 characters; the stored row holds 80, so the title is cut to 80
            // characters.
            field("Titel").performTextInput("Ecke stehen" + "!".repeat(80))
            // Still disabled, because the title is now filled but the reason is empty.
            button("Strafe anlegen").assertIsNotEnabled()
            field("Grund").performTextInput("Zu spät gekommen")
            field("Beschreibung").performTextInput("Zehn Minuten")
            button("Strafe anlegen").assertIsEnabled().performClick()
            b.await("Grund: Zu spät gekommen"); b.await("Wartet auf Sub — tippe zum Verwalten")
        }
        // single() also asserts that the form created exactly one row.
        val row = b.rows("strafen").single()
        assertEquals(80, row.str("titel")!!.length)
        assertEquals(listOf("AKTIV", "Zehn Minuten"), listOf(row.str("status"), row.str("beschreibung")))
        asUser("sub@example.org") {
            openStrafen()
            b.await("Grund: Zu spät gekommen"); b.await("Tippe um als erledigt zu melden")
        }
    }

    @Test
    fun subReportsDoneDomReleasesAndDeletes() {
        val ecke = strafe("Ecke")
        val liegestuetze = strafe("Liegestütze")
        asUser("sub@example.org") {
            openStrafen()
            b.tap("Ecke"); b.tap("Erledigt")
            b.await("Wartet auf Dom-Freigabe")
            // ERLEDIGT_SUB is the status after the Sub's report; waiting here makes sure it was
            // sent before the app closes and the Dom signs in.
            onServer("reported done") { row("strafen", ecke)?.str("status") == "ERLEDIGT_SUB" }
        }
        asUser("dom@example.org") {
            openStrafen()
            b.await("Sub meldet erledigt — tippe zur Freigabe")
            b.tap("Ecke"); b.tap("Freigeben")
            // Release moves the penalty from ERLEDIGT_SUB to ABGESCHLOSSEN.
            onServer("released") { row("strafen", ecke)?.str("status") == "ABGESCHLOSSEN" }
            b.tap("Liegestütze"); b.tap("Löschen")
            // A deleted penalty keeps its row with status DELETED, whereas a deleted idea's row
            // disappears (see ideaMarkedDoneReopenedAndDeleted).
            onServer("deleted") { row("strafen", liegestuetze)?.str("status") == "DELETED" }
            // Both penalties now count in the history: the released one and the deleted one.
            b.await("Verlauf (2)")
        }
    }

    private fun idee(titel: String) = runBlocking { backend.backend.call("ideen-action", b.dom, "action" to "create", "titel" to titel) }.str("id")!!

    /** Waits until a node shows exactly [text] (or, with [shown] false, none does). */
    private fun exact(text: String, shown: Boolean = true) = b.until(what = "\"$text\" shown=$shown") { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == shown }

    @Test
    fun boardMarksIdeasReadTogglesDoneOnesAndRefreshes() {
        idee("Picknick")
        // Kino is created and at once marked done, so the board hides it until done ideas are
        // shown.
        runBlocking { backend.backend.call("ideen-action", b.dom, "action" to "setErledigt", "ideeId" to idee("Kino"), "erledigt" to true) }
        asUser("sub@example.org") {
            // Waits for a node whose text is exactly neu on the home screen, before the board has
            // been opened.
            exact("neu")
            b.tap("Pinnwand")
            b.await("Picknick"); exact("Kino", shown = false)
            b.tap("Erledigte anzeigen"); b.await("Kino")
            b.tap("Erledigte ausblenden"); exact("Kino", shown = false)
            // Added on the server without a realtime event: only the pull to refresh brings it.
            backend.backend.data.tables.getValue("ideen").add(buildJsonObject {
                put("id", java.util.UUID.randomUUID().toString()); put("dynamik_id", b.bond); put("erstellt_von", b.dom)
                put("titel", "Sauna"); put("erledigt", false); put("erstellt_am", nowIso()); put("aktualisiert_am", nowIso())
            })
            // waitForIdle runs first, so the absence is checked after pending work has run, not
            // before.
            compose.waitForIdle(); exact("Sauna", shown = false)
            // Pulled from the card down: a list of one card offers no scroll action to pull on.
            compose.onNode(hasText("Picknick") and hasClickAction()).performTouchInput { swipeDown(startY = top, endY = top + 600f, durationMillis = 600) }
            b.await("Sauna")
            b.tap("Home")
            // Once the board has been seen, returning home clears the neu marker.
            b.await("Pinnwand"); exact("neu", shown = false)
        }
    }

    @Test
    fun subCreatesAndEditsAnIdea() {
        asUser("sub@example.org") {
            b.tap("Pinnwand")
            compose.onNodeWithContentDescription("Neue Idee").performClick()
            field("Titel").performTextInput("Picknick")
            // 5010 characters are typed in; the server row holds 5000, so the description is cut
            // to 5000.
            field("Beschreibung").performTextInput("D".repeat(5010))
            b.tap("Eintrag erstellen")
            b.await("Picknick")
            onServer("created") { b.rows("ideen").any { it.str("titel") == "Picknick" } }
            assertEquals(5000, b.rows("ideen").single().str("beschreibung")!!.length)
            b.tap("Picknick"); b.tap("Bearbeiten")
            b.await("Eintrag bearbeiten")
            // Replacement rather than appending, so the title becomes exactly Picknick im Park.
            field("Titel").performTextReplacement("Picknick im Park")
            b.tap("Änderungen speichern")
            b.await("Pinnwand"); b.await("Picknick im Park")
            onServer("updated") { b.rows("ideen").single().str("titel") == "Picknick im Park" }
        }
    }

    @Test
    fun ideaMarkedDoneReopenedAndDeleted() {
        val id = idee("Sauna")
        asUser("dom@example.org") {
            b.tap("Pinnwand")
            b.tap("Sauna"); b.tap("Als erledigt markieren")
            onServer("done") { row("ideen", id)?.str("erledigt") == "true" }
            // A done idea leaves the board until Erledigte anzeigen shows it again.
            exact("Sauna", shown = false)
            b.tap("Erledigte anzeigen")
            b.tap("Sauna"); b.tap("Als offen markieren")
            onServer("open again") { row("ideen", id)?.str("erledigt") == "false" }
            // The second Löschen confirms the prompt that the first one opened.
            b.tap("Löschen"); b.tap("Löschen")
            onServer("deleted") { row("ideen", id) == null }
            exact("Sauna", shown = false)
            // The next sync leaves it gone.
            compose.onNode(hasText("Noch keine Ideen")).performTouchInput { swipeDown(startY = top, endY = top + 600f, durationMillis = 600) }
            compose.waitForIdle(); exact("Sauna", shown = false)
        }
    }

    @Test
    fun longPressOnAQueuedPenaltyShowsThePendingOutbox() {
        val id = strafe("Ecke")
        asUser("sub@example.org") {
            openStrafen()
            // With the network off, the report stays in the outbox and the server row stays AKTIV,
            // as checked below.
            DeviceParts.networkUp(false)
            b.tap("Ecke"); b.tap("Erledigt")
            b.await("Wartet auf Dom-Freigabe")
            // A long press on the queued card opens the dialog that names the penalty and its
            // unsent change.
            compose.onNode(hasText("Ecke") and hasClickAction()).performTouchInput { longClick() }
            b.await("„Ecke“"); b.await("Geändert, noch nicht gesendet")
            assertEquals("AKTIV", row("strafen", id)?.str("status"))
            b.tap("Schließen")
            // With the network back on, the outbox sends the report, which onServer then sees as
            // ERLEDIGT_SUB.
            DeviceParts.networkUp(true)
            onServer("sent once online") { row("strafen", id)?.str("status") == "ERLEDIGT_SUB" }
        }
    }
}
