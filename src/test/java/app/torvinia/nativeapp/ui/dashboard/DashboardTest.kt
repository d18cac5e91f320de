/*
 * Runs dashboard, tab and bond scenarios through MainActivity against BackendRule's backend, with
 * one signed-in user at a time. Accounts are made through the app's own AuthRepository.signUp and
 * then marked onboarded directly in the backend tables. bond reads back the Dom's dynamiken row,
 * which the tests expect signup to have created. The seeding helpers write server rows only, so
 * each assertion shows that sync brought the data into the app. asUser wraps each step in sign-in,
 * a launched activity and sign-out, and quietly edits a row without going through the backend's
 * update call.
 */
package app.torvinia.nativeapp.ui.dashboard

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.hasContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.ui.bond.settle
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.nowIso
import app.torvinia.stubs.str
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Dashboard, tabs and the bond, through MainActivity with two accounts on the backend stand-in. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class DashboardTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so the Hilt entry point is fetched on first use inside a test.
     */
    private val auth by lazy { EntryPointAccessors.fromApplication(app, TorviNiaApp.RealtimeEntryPoint::class.java).authRepository() }
    /**
     * A getter, so every use reads the rule's current backend data.
     */
    private val data get() = backend.backend.data

    /**
     * Returns the users row id, which bond and the seeded rows use as the Dom or Sub id.
     */
    private fun account(email: String, vorname: String, rolle: String): String {
        runBlocking { auth.signUp(email, "geheim123", vorname, rolle) }
        val row = data.tables.getValue("users").first { it.str("email") == email }
        data.update("users", row, buildJsonObject { put("onboarding_completed", true) })
        return row.str("id")!!
    }

    /**
     * Read afresh on each call, so it reflects any updates made since.
     */
    private fun bond(dom: String): JsonObject = data.tables.getValue("dynamiken").first { it.str("dom_user_id") == dom }

    /**
     * Replaces the list element in place with the row merged with [patch], where keys from patch
     * win. For example, an ACTIVE bond patched with status ENDED keeps its other keys and reads
     * ENDED. The row must equal the current element, because indexOf then gives -1 and the set
     * throws.
     */
    private fun quietly(table: String, row: JsonObject, patch: JsonObject) = data.tables.getValue(table).let { it[it.indexOf(row)] = JsonObject(row + patch) }

    /** Signs [email] in, opens the app and runs [block]; signs out afterwards. */
    private fun asUser(email: String, block: () -> Unit) {
        runBlocking { auth.signIn(email, "geheim123") }
        // use closes the scenario once [block] returns or throws.
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { block() }
        runBlocking { auth.signOut() }
    }

    /**
     * On timeout, prints the first root's tree prefixed with DUMP, then rethrows.
     */
    private fun await(text: String, substring: Boolean = false) = try {
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println("DUMP " + compose.onAllNodes(androidx.compose.ui.test.isRoot()).onFirst().printToString())
        throw e
    }

    private fun awaitGone(text: String, substring: Boolean = false) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isEmpty() }

    private fun click(text: String, substring: Boolean = false) {
        await(text, substring)
        // Clicks the first match, scrolling to it first when it sits in a scrolling container.
        compose.onAllNodes(hasText(text, substring)).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    /** The Sub joins the Dom's pending bond by code on the stand-in (for tests past the join). */
    private fun bonded(): Pair<String, String> {
        val dom = account("dom@example.org", "Dora", "DOM")
        val sub = account("sub@example.org", "Sami", "SUB")
        // Makes the bond ACTIVE with the Sub and a join time, as joining by code would.
        data.update("dynamiken", bond(dom), buildJsonObject { put("sub_user_id", sub); put("status", "ACTIVE"); put("sub_beigetreten_am", nowIso()) })
        data.insert("dynamik_punkte", buildJsonObject {
            // The Sub total of 40 is what Gesamt and the points tab show later.
            put("dynamik_id", bond(dom).str("id")); put("dom_verfuegbare_punkte", 0); put("dom_punkte_diese_woche", 0)
            put("sub_gesamtpunkte", 40); put("letzter_reset", nowIso()); put("aktualisiert_am", nowIso())
        })
        return dom to sub
    }

    /**
     * A wrong code yields the invalid-code message. The real code, lower-cased and padded with
     * spaces, is still accepted. Afterwards the bond is ACTIVE, a dynamik_punkte row exists, and
     * each partner sees the other's name and role.
     */
    @Test
    fun domShowsCodeSubJoinsAndBothSeeThePartner() {
        val dom = account("dom@example.org", "Dora", "DOM")
        account("sub@example.org", "Sami", "SUB")
        val code = bond(dom).str("einladungs_code")!!
        asUser("dom@example.org") {
            await("Dein Bond-Code: $code")
            click("Kopieren")
            // The check mark confirms the copy.
            await("\u2713")
        }
        asUser("sub@example.org") {
            await("Bond-Code")
            compose.onNode(hasText("Bond-Code")).performTextInput("FALSCH12")
            click("Bond aktivieren")
            await("Einladungscode ungültig")
        }
        asUser("sub@example.org") {
            await("Bond-Code")
            compose.onNode(hasText("Bond-Code")).performTextInput(" ${code.lowercase()} ")
            click("Bond aktivieren")
            await("Dora (Dom)")
        }
        assertEquals("ACTIVE", bond(dom).str("status"))
        assertTrue(data.tables.getValue("dynamik_punkte").any { it.str("dynamik_id") == bond(dom).str("id") })
        asUser("dom@example.org") { await("Sami (Sub)") }
    }

    /**
     * Switching to Punkte and back to Home shows Home's ideas section again.
     */
    @Test
    fun tabsKeepTheirBackStackAndIdeasOpenFromTheDashboard() {
        bonded()
        asUser("sub@example.org") {
            click("Pinnwand")
            await("Noch keine Ideen")
            click("Punkte")
            await("Punkte des Sub: 40")
            click("Home")
            await("Noch keine Ideen")
        }
    }

    /**
     * Worked numbers: Gesamt 40 comes from sub_gesamtpunkte, and the week's trend is 15 + 10 = 25.
     * Kino costs 100, so 100 − 40 = 60 points remain. Laufen expired with 5 penalty points. One
     * task awaits review and one penalty is active.
     */
    @Test
    fun overviewShowsTheBondsDataFromRoomAfterSync() {
        val (dom, sub) = bonded()
        val d = bond(dom).str("id")!!
        // Inserts a task for the bond with fixed defaults. [more] adds fields, such as the expiry
        // ones for Laufen.
        fun task(titel: String, status: String, more: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}) = data.insert("tasks", buildJsonObject {
            put("dynamik_id", d); put("erstellt_von", dom); put("titel", titel); put("faelligkeitsdatum", "2030-01-01")
            put("schwierigkeit", "MEDIUM"); put("punkte_wert", 10); put("status", status); put("task_typ", "REGULAR")
            put("erstellt_am", nowIso()); put("aktualisiert_am", nowIso()); more()
        })
        task("Abwasch", "PENDING")
        task("Bericht", "PENDING_REVIEW")
        task("Laufen", "EXPIRED") { put("strafe_punkte", 5); put("abgelaufen_am", nowIso()) }
        data.insert("belohnungen", buildJsonObject {
            put("dynamik_id", d); put("erstellt_von", dom); put("titel", "Kino"); put("punkte_kosten", 100); put("aktiv", true); put("erstellt_am", nowIso())
        })
        data.insert("strafen", buildJsonObject {
            put("dynamik_id", d); put("erstellt_von", dom); put("titel", "Ecke"); put("grund", "zu spät"); put("status", "AKTIV")
            put("erstellt_am", nowIso()); put("aktualisiert_am", nowIso())
        })
        data.insert("ideen", buildJsonObject {
            put("dynamik_id", d); put("erstellt_von", dom); put("titel", "Picknick"); put("erstellt_am", nowIso()); put("aktualisiert_am", nowIso())
        })
        // Point entries only on the server: this week's two count, the one ten days ago doesn't.
        for ((punkte, tageHer) in listOf(15 to 0L, 10 to 0L, 40 to 10L)) data.insert("punkt_eintraege", buildJsonObject {
            put("dynamik_id", d); put("sub_user_id", sub); put("punkte", punkte); put("grund", "MANUELL")
            put("erstellt_von", dom); put("erstellt_am", java.time.Instant.now().minus(java.time.Duration.ofDays(tageHer)).toString())
        })
        asUser("sub@example.org") {
            await("Gesamt: 40")
            await("Trend diese Woche: 25")
            await("neu")
            await("Abwasch", substring = true)
            await("1 Aufgabe(n) warten auf Prüfung")
            await("1 aktive Strafe(n)")
            await("Kino – noch 60 Punkte")
            await("Verfallen: Laufen (−5 Punkte)")
            // Pressing the first hide button must remove the expired-task notice.
            compose.onAllNodes(hasContentDescription("Ausblenden")).onFirst().apply { runCatching { performScrollTo() } }.performClick()
            awaitGone("Verfallen: Laufen", substring = true)
        }
    }

    /**
     * The Dom's deletion reaches the Sub only through a pull to refresh, and confirming it removes
     * the notice.
     */
    @Test
    fun subAcknowledgesTheDomsDeletionAndPullToRefreshSyncs() {
        val (dom, _) = bonded()
        asUser("sub@example.org") {
            await("Dora (Dom)")
            // The app's own first syncs finish first: one still in flight would bring the change
            // without the pull, and write the older row over the acknowledgement.
            compose.settle(40)
            // Changed on the server without a realtime event: only the pull to refresh brings it.
            quietly("dynamiken", bond(dom), buildJsonObject { put("status", "ENDED"); put("dom_deleted", true); put("beendet_am", nowIso()) })
            // No acknowledgement yet, which shows that nothing has synced the quiet change.
            compose.waitForIdle()
            assertTrue(compose.onAllNodes(hasText("Verstanden", substring = true)).fetchSemanticsNodes().isEmpty())
            // The swipe starts on the greeting and drags 600 pixels down.
            compose.onAllNodes(hasText("Hallo", substring = true)).onFirst()
                .performTouchInput { swipeDown(startY = top, endY = top + 600f, durationMillis = 600) }
            click("Verstanden — Verbindung auflösen")
            awaitGone("Dein Dom hat sein Konto gelöscht.")
        }
    }
}
