/*
 * Drives the points and rewards screens end to end under Robolectric. Each test seeds the test
 * backend through bonded() and direct calls made as Dom or Sub, then signs in and starts
 * MainActivity with launchAs. It finds and operates Compose nodes by their visible German text,
 * then checks both the screen and the backend's tables. The helpers share the ids set by bonded()
 * and the scenario set by launchAs, so bonded() must run before any helper that reads dom, sub or
 * bond. Every wait polls for up to 30 seconds.
 */
package app.torvinia.nativeapp.ui.punkte

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.bondOf
import app.torvinia.nativeapp.data.call
import app.torvinia.nativeapp.data.user
import app.torvinia.nativeapp.push.EXTRA_DEEP_LINK_TARGET
import app.torvinia.nativeapp.ui.bond.settle
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.DeviceParts
import app.torvinia.stubs.StubTables
import app.torvinia.stubs.nowIso
import app.torvinia.stubs.str
import dagger.hilt.android.EntryPointAccessors
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication

/** Points and rewards through MainActivity with a bonded Dom and Sub on the backend stand-in. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class, qualifiers = "w400dp-h1600dp")
class PunkteBelohnungenTest {
    @get:Rule val backend = BackendRule()
    /**
     * An empty rule, because launchAs starts the activity through ActivityScenario and the rule
     * only finds and drives its nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use reads the rule's current backend rather than one captured when the
     * test object was built.
     */
    private val stub get() = backend.backend
    /**
     * Set only by bonded(); reading dom, sub or bond before that throws, since they are lateinit.
     */
    private lateinit var dom: String
    private lateinit var sub: String
    private lateinit var bond: String
    /**
     * Null until launchAs runs; close() closes whatever scenario is open at teardown.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Looked up once, on first use, from the application's Hilt entry point; signIn, signOut and
     * teardown share the same repository.
     */
    private val auth by lazy { EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java).authRepository() }

    /** Dom and Sub past the welcome flow, bonded; the process name is the device's part (WorkManager). */
    private fun bonded() {
        ShadowApplication.setProcessName(app.packageName)
        // bondOf gives the id of a dynamiken row; the update below attaches this sub to it and
        // marks it ACTIVE.
        dom = stub.user("dom@example.org", "DOM"); sub = stub.user("sub@example.org", "SUB"); bond = stub.bondOf(dom)
        val d = stub.data
        // toList copies the rows first, so the loop walks a snapshot while update changes the
        // users table.
        d.tables.getValue("users").toList().forEach { d.update("users", it, JsonObject(mapOf("onboarding_completed" to JsonPrimitive(true)))) }
        d.update("dynamiken", d.tables.getValue("dynamiken").first { it.str("id") == bond },
            JsonObject(mapOf("sub_user_id" to JsonPrimitive(sub), "status" to JsonPrimitive("ACTIVE"))))
    }

    /** Signs in and starts MainActivity; the biometric offer that follows is declined unless a deep link is followed. */
    private fun launchAs(who: String, deepLink: String? = null) {
        // Blocks until sign-in returns, so the session exists before the activity starts.
        runBlocking { auth.signIn("$who@example.org", "geheim123") }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        deepLink?.let { intent.putExtra(EXTRA_DEEP_LINK_TARGET, it) }
        scenario = ActivityScenario.launch(intent)
        await("Home"); compose.waitForIdle()
        // Only without a deep link, and only if the offer is shown; waiting until it is gone keeps
        // later taps from landing on it.
        if (deepLink == null && compose.onAllNodes(hasText("Nicht jetzt")).fetchSemanticsNodes().isNotEmpty()) { tap("Nicht jetzt"); awaitGone("Nicht jetzt") }
    }

    /**
     * Errors from signing out are swallowed, so teardown never fails a test on its own.
     */
    @After fun close() { scenario?.close(); runBlocking { runCatching { auth.signOut() } } }

    private fun await(text: String) = try {
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        // Before rethrowing a timeout, prints every node's text and editable text and then the
        // punkt_eintraege table. generateSequence walks the tree level by level: each step takes
        // the children of the whole previous level, and an empty level ends the sequence.
        System.err.println("SCREEN: " + compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().flatMap { r -> generateSequence(listOf(r)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten() }
            .flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() } + listOf(it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.EditableText) { androidx.compose.ui.text.AnnotatedString("") }) }.map { it.text } + " ROWS " + stub.data.tables.getValue("punkt_eintraege"))
        throw e
    }
    private fun awaitGone(text: String) = compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty() }
    /** Waits for [cond] on the stand-in, letting the app's main thread run meanwhile. */
    private fun until(cond: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); synchronized(stub.data) { cond() } }

    private fun tap(text: String) { await(text); compose.onAllNodes(hasText(text) and hasClickAction())[0].performClick() }
    /**
     * performTextInput adds to what the field already holds, so typing into a filled field appends
     * rather than replaces.
     */
    private fun type(label: String, value: String) = compose.onAllNodes(hasText(label) and hasSetTextAction())[0].performTextInput(value)
    private fun rows(table: String) = stub.data.tables.getValue(table).filter { it.str("dynamik_id") == bond }
    private fun grant(punkte: Int, kommentar: String? = null) = runBlocking { stub.call("punkte-grant", dom, "punkte" to punkte, "kommentar" to kommentar) }
    private fun reward(titel: String, kosten: Int) = runBlocking {
        // The caller supplies a random UUID as the reward's id; the id read back from the reply
        // throws if the reply has none.
        stub.call("belohnung-action", dom, "action" to "create", "id" to java.util.UUID.randomUUID(), "titel" to titel, "punkteKosten" to kosten)
    }.str("id")!!

    @Test
    fun punkteTabShowsTheSubsTotalsAndHistory() {
        bonded()
        val task = runBlocking {
            stub.call("task-action", dom, "action" to "create", "id" to java.util.UUID.randomUUID(), "titel" to "Fenster putzen",
                "faelligkeitsdatum" to "2026-12-20T18:00:00Z", "schwierigkeit" to "EASY", "punkteWert" to 5, "taskTyp" to "REGULAR")
        }.str("id")
        runBlocking { stub.call("task-action", dom, "action" to "approve", "taskId" to task) }
        grant(3, "Gut gemacht")
        launchAs("sub")
        await("Home"); tap("Punkte")
        // The approved task's 5 points plus the 3 granted make 8, in two history entries.
        await("Punkte des Sub: 8"); await("Diese Woche: 8"); await("Einträge: 2")
        await("Aufgabe erledigt"); await("Fenster putzen"); await("Manuell vergeben"); await("Gut gemacht")
    }

    @Test
    fun domGrantsAndDeductsPointsByHand() {
        bonded()
        launchAs("dom")
        await("Home"); tap("Punkte"); tap("Punkte manuell vergeben")
        await("Speichern")
        // Saving stays disabled until a number of points is entered.
        compose.onAllNodes(hasText("Speichern") and hasClickAction())[0].assertIsNotEnabled()
        type("Punkte", "10"); type("Begründung (optional)", "Fleißig"); tap("Speichern")
        await("Punkte des Sub: 10"); await("Fleißig")
        // Deducting 4 from the 10 granted leaves 6, now in two entries; the stored total is
        // checked below.
        tap("Punkte manuell vergeben"); tap("Abziehen (−)"); type("Punkte", "4"); tap("Speichern")
        await("Punkte des Sub: 6"); await("Manuell abgezogen"); await("Einträge: 2")
        assertEquals(6, stub.data.tables.getValue("dynamik_punkte").single { it.str("dynamik_id") == bond }.str("sub_gesamtpunkte")!!.toInt())
    }

    /** Changes the stand-in's tables without a realtime event: a change the app has not heard of. */
    private fun quietly(block: StubTables.() -> Unit) {
        val d = stub.data; val heard = d.onChange
        // onChange is restored in finally, so later changes are announced even if the block
        // throws.
        d.onChange = {}; try { d.block() } finally { d.onChange = heard }
    }
    private fun redeem(belohnung: String) = runBlocking { stub.call("belohnung-action", sub, "action" to "redeem", "belohnungId" to belohnung) }
    /** Opens the rewards and lets the tab's first sync finish: one that read the queued ids earlier would write the older row over an action. */
    private fun openRewards(who: String) { launchAs(who); tap("Punkte"); tap("Belohnungen"); await("Belohnungen"); compose.settle() }

    @Test
    fun rewardsListFromTheDeepLinkAndThePointsScreenRefreshesByPull() {
        // The 50 points cover the 30-point reward opened through the deep link.
        bonded(); grant(50)
        val kino = reward("Kino", 30)
        launchAs("sub", deepLink = "belohnung:$kino")
        await("Du hast 50 Punkte verfügbar"); await("Kino"); await("30 Pkt")
        // Changes the app missed: a new reward, a redemption and a balance that fell.
        quietly {
            val now = nowIso()
            insert("belohnungen", buildJsonObject { put("dynamik_id", bond); put("erstellt_von", dom); put("titel", "Buch"); put("punkte_kosten", 10); put("aktiv", true); put("erstellt_am", now) })
            insert("belohnungs_einloesungen", buildJsonObject { put("belohnung_id", kino); put("dynamik_id", bond); put("sub_user_id", sub); put("eingeloest_am", now) })
            update("dynamik_punkte", tables.getValue("dynamik_punkte").single { it.str("dynamik_id") == bond }, buildJsonObject { put("sub_gesamtpunkte", 20) })
        }
        // A slow swipe down from just below the top of the first scrollable node, which is the
        // pull that refreshes the list.
        compose.onAllNodes(androidx.compose.ui.test.hasScrollAction())[0].performTouchInput { swipeDown(startY = top + 5f, endY = bottom, durationMillis = 600) }
        // After the refresh, the quiet redemption appears as pending with its 30 points deducted,
        // and the balance shows the 20 written quietly.
        await("Buch"); await("Wartet auf Dom-Bestätigung"); await("30 Punkte bereits abgezogen"); await("Du hast 20 Punkte verfügbar")
        compose.onNode(hasContentDescription("Zurück")).performClick()
        // Back on the points screen and into rewards again, the balance is still the refreshed 20.
        await("Punkte des Sub"); tap("Belohnungen"); await("Du hast 20 Punkte verfügbar")
    }

    @Test
    fun domCreatesARewardWithinItsLimitsAndBothSeeIt() {
        bonded()
        openRewards("dom")
        compose.onNode(hasContentDescription("Belohnung anlegen")).performClick()
        await("Neue Belohnung")
        compose.onAllNodes(hasText("Belohnung anlegen") and hasClickAction())[0].assertIsNotEnabled()
        type("Titel", "K".repeat(85)); type("Punkte", "0")
        // An 85-character title is cut to 80, and 0 points keep the create button disabled.
        await("K".repeat(80)); assertEquals(0, compose.onAllNodes(hasText("K".repeat(81), substring = true)).fetchSemanticsNodes().size)
        compose.onAllNodes(hasText("Belohnung anlegen") and hasClickAction())[0].assertIsNotEnabled()
        // Typing 123456 after the existing 0 makes the field show 9999.
        type("Punkte", "123456"); await("9999")
        compose.onAllNodes(hasText("K".repeat(80)) and hasSetTextAction())[0].performTextReplacement("Kino")
        compose.onAllNodes(hasText("9999") and hasSetTextAction())[0].performTextReplacement("25")
        type("Beschreibung", "Film nach Wahl"); tap("Belohnung anlegen")
        await("Kino"); await("25 Pkt")
        // Polls until the app's write reaches the backend with all three fields.
        until { rows("belohnungen").any { it.str("titel") == "Kino" && it.str("punkte_kosten") == "25" && it.str("beschreibung") == "Film nach Wahl" } }
        // Closes Dom's session, so openRewards signs in as Sub on a fresh activity.
        scenario?.close(); runBlocking { auth.signOut() }
        // Sub has no points, so the 25-point reward shows as unaffordable.
        openRewards("sub"); await("Kino"); await("Film nach Wahl"); await("Nicht genug Punkte")
    }

    @Test
    fun subRedeemsWithEnoughPointsAndTheBalanceFalls() {
        // 40 points cover Kino at 30 but not Massage at 80.
        bonded(); grant(40); reward("Kino", 30); reward("Massage", 80)
        openRewards("sub")
        await("Du hast 40 Punkte verfügbar"); await("Massage"); await("Nicht genug Punkte")
        tap("Einlösen")
        // 40 − 30 leaves 10.
        await("Wartet auf Dom-Bestätigung"); await("Du hast 10 Punkte verfügbar")
        until { rows("belohnungs_einloesungen").size == 1 }
        // No redeem button remains: Kino is pending and Massage is unaffordable.
        assertEquals(0, compose.onAllNodes(hasText("Einlösen")).fetchSemanticsNodes().size)
        assertEquals("10", rows("dynamik_punkte").single().str("sub_gesamtpunkte"))
    }

    @Test
    fun domConfirmsARedemption() {
        // Sub redeems through the backend before Dom opens the app.
        bonded(); grant(40); redeem(reward("Kino", 30))
        openRewards("dom")
        await("Wartet auf deine Bestätigung"); tap("Einlösung bestätigen")
        awaitGone("Wartet auf deine Bestätigung")
        until { rows("belohnungs_einloesungen").single().str("bestaetigt_von") == dom }
    }

    @Test
    fun domDeletesAReward() {
        bonded(); reward("Kino", 30); reward("Buch", 10)
        openRewards("dom")
        // Deletes whichever reward is listed first; the checks below only need one card to vanish.
        await("Buch"); compose.onAllNodes(hasText("Löschen") and hasClickAction())[0].performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Pkt", substring = true)).fetchSemanticsNodes().size == 1 }
        // Deleting marks the row aktiv = false; the row itself stays.
        until { rows("belohnungen").count { it.str("aktiv") == "false" } == 1 }
    }

    @Test
    fun longPressOnAQueuedRewardOpensThePendingOutboxSheet() {
        bonded()
        openRewards("dom")
        // Cut only after the tab's first sync, so the reward created next is queued, not sent.
        DeviceParts.networkUp(false)
        compose.onNode(hasContentDescription("Belohnung anlegen")).performClick()
        type("Titel", "Kino"); type("Punkte", "30"); tap("Belohnung anlegen")
        // The card already shows, but no row has reached the backend.
        await("Kino"); assertEquals(0, rows("belohnungen").size)
        // The reward's card (the form's title field, on its way out, shows "Kino" too).
        await("30 Pkt"); compose.onNode(hasText("Kino") and hasText("30 Pkt") and hasClickAction()).performSemanticsAction(SemanticsActions.OnLongClick)
        // The sheet names the reward in quotes and gives its queued state.
        await("„Kino“"); await("Neu angelegt, noch nicht gesendet")
    }
}
