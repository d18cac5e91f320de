/*
 * Drives the Events tab end to end under Robolectric. Each test seeds events through event-action
 * calls as the bonded Sub or Dom, launches the app as one of them, acts on Compose semantics
 * nodes, and then checks both the screen and the server's events rows. UI actions reach the server
 * asynchronously, so onServer polls the backend data under its lock while letting the compose host
 * go idle. The @After sign-out clears the stored session, and the prefill test also serves an HTML
 * page from a local HttpServer for the form's URL import.
 */
package app.torvinia.nativeapp.ui.events

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.longClick
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.call
import app.torvinia.nativeapp.ui.bond.BondedApp
import app.torvinia.nativeapp.ui.bond.settle
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.str
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Events tab through MainActivity with a bonded Dom and Sub on the backend stand-in. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class, qualifiers = "w411dp-h891dp")
class EventsTest {
    @get:Rule val backend = BackendRule()
    /**
     * An empty compose rule hosts no activity of its own: each test starts MainActivity through
     * launchAs, and its use block closes it again.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /** Leaves no session behind for the next test class (AppStartTest expects a fresh install). */
    @org.junit.After fun signOut() = runBlocking {
        // Reads the auth repository from the application's Hilt entry point; runBlocking holds the
        // teardown until the sign-out has finished.
        dagger.hilt.android.EntryPointAccessors.fromApplication(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>(),
            TorviNiaApp.RealtimeEntryPoint::class.java).authRepository().signOut()
    }

    /**
     * Evaluated once per test instance; three days ahead keeps seeded events in the future and
     * gives the calendar a day number to find, e.g. the 10th gives 13.
     */
    private val inThreeDays = LocalDate.now().plusDays(3)

    /**
     * Creates the event on the server as the Sub, bypassing the UI, with the date in ISO
     * yyyy-MM-dd form; the !! on the returned id fails the test at once if the response lacks one.
     */
    private fun BondedApp.proposeAsSub(titel: String): String = runBlocking {
        backend.backend.call("event-action", sub, "action" to "create", "titel" to titel, "datum" to inThreeDays.toString(), "uhrzeit" to "19:30")
    }.str("id")!!

    /** Waits for [cond] on the stand-in, letting the app's main thread (and so WorkManager's outbox run) go on. */
    private fun BondedApp.onServer(what: String, cond: () -> Boolean) = until(what = what) { compose.waitForIdle(); synchronized(backend.backend.data) { cond() } }

    /**
     * Matches the one editable field whose text contains label; onNode fails if no field or
     * several fields match.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true))

    @Test
    fun listCalendarDeepLinkAndRefresh() {
        // Built before launch so the seeding calls below can use its dom and sub ids.
        val b = BondedApp(backend.backend, compose)
        val id = b.proposeAsSub("Konzert im Park")
        // Confirmed by the Dom before the app starts, so the dialog must show the confirmed label.
        runBlocking { backend.backend.call("event-action", b.dom, "action" to "confirm", "eventId" to id) }
        b.launchAs("sub@example.org").use {
            // The dashboard's next event opens events?initialEventId=, which shows its dialog at once.
            b.tap("Nächstes Event")
            b.await("Datum: "); b.await("Bestätigt")
            b.tap("Schliessen")
            // The date label disappearing proves the dialog closed; the same check is repeated
            // after the new event arrives.
            b.awaitGone("Datum: ")
            // Another event arriving live doesn't open the first one again.
            b.proposeAsSub("Grillen")
            b.await("Grillen")
            // Lets pending work run first, so that a reopened dialog would already be on screen
            // when the absence is checked.
            compose.settle()
            b.awaitGone("Datum: ")
            b.tap("Kalender")
            // The calendar is checked only by the day number of inThreeDays, e.g. 13 when today is
            // the 10th.
            b.await(inThreeDays.dayOfMonth.toString())
            b.tap("Liste")
            b.await("Konzert im Park")
        }
    }

    /** Opens the new event's form from the Events tab and fills [titel] and today's date. */
    private fun BondedApp.formWithTitleAndToday(titel: String) {
        tap("Events")
        compose.onNodeWithContentDescription("Neues Event").performClick()
        field("Titel").performTextInput(titel)
        // Opens the date picker; the day is chosen by its long-date text and the choice is
        // confirmed with OK.
        tap("Datum *")
        val today = LocalDate.now()
        // Locale.ENGLISH keeps the month name independent of the JVM's default locale; with
        // another locale the text would not match the picker's day node.
        compose.onNode(hasText(DateTimeFormatter.ofPattern("MMMM d, yyyy", java.util.Locale.ENGLISH).format(today), substring = true) and hasClickAction()).performClick()
        tap("OK")
    }

    @Test
    fun subProposesAnEventThatShowsForBoth() {
        val b = BondedApp(backend.backend, compose)
        b.launchAs("sub@example.org").use {
            b.formWithTitleAndToday("Grillen")
            // Hour 25 is out of range, so the submission is refused with the format message and
            // the form stays open.
            field("Uhrzeit").performTextInput("25:00")
            b.tap("Event vorschlagen")
            b.await("Uhrzeit muss im Format HH:MM")
            // Replacement clears the rejected text; performTextInput would append to it, giving
            // 25:0018:00.
            field("Uhrzeit").performTextReplacement("18:00")
            field("Ort").performTextInput("Garten")
            b.tap("Event vorschlagen")
            // Back on the list as a proposal; its outbox entry is queued for event-action create.
            b.await("Grillen"); b.await("Vorschlag"); b.await("18:00")
        }
    }

    @Test
    fun domProposesAnEventThroughTheFormAndConfirmsIt() {
        val b = BondedApp(backend.backend, compose)
        b.launchAs("dom@example.org").use {
            // The Dom fills only the title and the date and leaves time and place empty, which the
            // form accepts.
            b.formWithTitleAndToday("Kochabend")
            b.tap("Event vorschlagen")
            // Waits until the outbox has created the row on the server, so the confirmation below
            // acts on a row that exists there.
            b.onServer("Kochabend proposed") { b.rows("events").any { it.str("titel") == "Kochabend" } }
            b.tap("Kochabend"); b.tap("Bestaetigen")
            // first throws if the row is missing; BESTAETIGT is the server status shown as
            // Bestätigt.
            b.onServer("Kochabend confirmed") { b.rows("events").first { it.str("titel") == "Kochabend" }.str("status") == "BESTAETIGT" }
            b.await("Bestätigt")
        }
        // Signing out between launches makes the Sub's run depend on its own sync, not on the
        // Dom's local state.
        b.signOut()
        b.launchAs("sub@example.org").use { b.tap("Events"); b.await("Kochabend"); b.await("Bestätigt") }
    }

    @Test
    fun prefillReadsThePageAtALoopbackUrl() {
        // Ten days ahead keeps the page's date in the future, unlike the past date tried below.
        val date = LocalDate.now().plusDays(10)
        val page = """<html><head><title>Sommerfest am See</title><meta name="description" content="Musik und Essen"></head>
            <body><h1>Sommerfest</h1><p>Am ${date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))} ab 17:45 Uhr</p><p>Ort: Strandbad Wannsee</p></body></html>"""
        // Port 0 lets the OS pick a free port, which is read back through server.address.port;
        // backlog 0 uses the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Each request to /fest gets the page with an exact Content-Length, and closing the
            // response body ends the exchange.
            createContext("/fest") { ex -> val bytes = page.toByteArray(); ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) } }
            start()
        }
        val b = BondedApp(backend.backend, compose)
        // The finally block stops the server even when an assertion fails, so its port is
        // released.
        try {
            b.launchAs("sub@example.org").use {
                b.tap("Events")
                compose.onNodeWithContentDescription("Neues Event").performClick()
                // The host is the loopback address the server is bound to, so the prefill fetches
                // this test's page.
                field("URL oder Text").performTextInput("http://127.0.0.1:${server.address.port}/fest")
                b.tap("Mit KI vorausfüllen")
                b.await("KI hat Felder ausgefüllt")
                // Each value comes from a different part of the page: the title tag, the meta
                // description, the time, the place paragraph and the dd.MM.yyyy date.
                for (v in listOf("Sommerfest am See", "Musik und Essen", "17:45", "Strandbad Wannsee", date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))) b.await(v)
                // A text naming a past date fills today's date.
                field("URL oder Text").performTextReplacement("Brunch bei Anna am 01.01.2020 um 11:00 Uhr in Potsdam")
                b.tap("Mit KI vorausfüllen")
                b.await("Brunch bei Anna"); b.await("11:00"); b.await("Potsdam")
                b.await(LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
            }
        } finally { server.stop(0) }
    }

    /** Robolectric hangs on a text field in a dialog wider than 320dp (robolectric#8460): the reason's dialog runs at its default width. */
    @Test @Config(qualifiers = "h891dp")
    fun domConfirmsCancelsAndDeletesProposals() {
        val b = BondedApp(backend.backend, compose)
        // The three proposals are seeded before launch and destructured into the ids to confirm,
        // cancel and delete.
        val (ja, nein, weg) = listOf("Kino", "Wandern", "Sauna").map { b.proposeAsSub(it) }
        // Re-reads the rows on each call, so onServer's polling sees fresh values; returns null
        // when no row has the id.
        fun status(id: String) = b.rows("events").firstOrNull { it.str("id") == id }?.str("status")
        b.launchAs("dom@example.org").use {
            b.tap("Events")
            b.tap("Kino"); b.tap("Bestaetigen")
            b.onServer("Kino confirmed") { status(ja) == "BESTAETIGT" }
            b.tap("Schliessen")
            b.tap("Wandern"); b.tap("Absagen")
            field("Grund").performTextInput("Regen")
            // The second Absagen is the dialog's button, which only appears after the first tap
            // opened the dialog.
            b.tap("Absagen")
            b.onServer("Wandern cancelled") { status(nein) == "ABGESAGT" }
            // The typed reason is stored in ablehnungs_grund.
            assertEquals("Regen", b.rows("events").first { it.str("id") == nein }.str("ablehnungs_grund"))
            // The second Loeschen confirms the prompt that the first one opened.
            b.tap("Sauna"); b.tap("Loeschen"); b.tap("Loeschen")
            b.awaitGone("Sauna")
            b.onServer("Sauna deleted") { b.rows("events").none { it.str("id") == weg } }
            // The next sync leaves it gone.
            compose.onNode(hasText("Kino") and hasClickAction()).performTouchInput { swipeDown(startY = top, endY = top + 600f, durationMillis = 600) }
            compose.waitForIdle()
            // Kino showing again marks the refresh as finished, and Sauna must still be absent
            // after it.
            b.await("Kino"); b.awaitGone("Sauna")
        }
    }
}
