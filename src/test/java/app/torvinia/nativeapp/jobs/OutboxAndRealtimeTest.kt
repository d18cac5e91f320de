/*
 * Runs the app through BondedApp with a bonded pair on the test backend to check two paths: the
 * outbox's offline writes and the realtime channel's live updates. Tests cut the network or stop
 * the backend, create a task through the Aufgaben form, and check the backend's tasks table
 * through serverTasks. serverTasks first lets Compose go idle and then copies the rows under the
 * backend data lock. The retry test opens a second Room instance to read the outbox entry and
 * polls WorkManager's unique drain work while advancing the clock. The @After hook turns the
 * network back on and signs the pair out, so each test starts with the network up and no session.
 */
package app.torvinia.nativeapp.jobs

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.torvinia.nativeapp.data.call
import app.torvinia.nativeapp.data.sync.OutboxScheduler
import app.torvinia.nativeapp.di.AppModule
import app.torvinia.nativeapp.data.realtime.RealtimeManager
import app.torvinia.nativeapp.ui.bond.BondedApp
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.DeviceParts
import app.torvinia.stubs.str
import dagger.hilt.android.EntryPointAccessors
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The outbox's offline writes and the realtime socket's live updates in the running app. */
@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class OutboxAndRealtimeTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * By lazy, BondedApp is built on its first use inside a test, after the rules have set up
     * backend.backend, not when the class is constructed.
     */
    private val pair by lazy { BondedApp(backend.backend, compose) }
    /** The stand-in's tasks of the bond, read after the main looper ran what was due (the app's main-thread steps). */
    private val serverTasks get() = compose.waitForIdle().let { synchronized(backend.backend.data) { pair.rows("tasks").toList() } }

    /**
     * Runs even when a test fails midway, so a test that left the network down does not carry that
     * into the next test.
     */
    @After fun signOut() { DeviceParts.networkUp(true); pair.signOut() }

    /**
     * The label "Aufgaben" can sit on more than one node, so only clickable ones are taken and the
     * first of them is tapped.
     */
    private fun openAufgaben() = compose.onAllNodes(hasText("Aufgaben") and hasClickAction())[0].performClick()

    /** Creates the task [titel] due today from the Aufgaben tab's form. */
    private fun newTask(titel: String) {
        compose.onNode(hasContentDescription("Neue Aufgabe")).performClick()
        compose.onAllNodes(hasText("Titel *") and hasSetTextAction())[0].performTextInput(titel)
        compose.onAllNodes(hasText("Fällig am *"))[0].performScrollTo().performClick()
        val d = LocalDate.now()
        // The date picker opens asynchronously, so this waits for its OK button before picking a
        // day.
        pair.until(what = "the date picker") { compose.onAllNodes(hasText("OK") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // Today's cell is found by a "day, year" substring of its text, for example "5, " followed
        // by the current year. The first clickable match is tapped.
        compose.onAllNodes(hasText("${d.dayOfMonth}, ${d.year}", substring = true) and hasClickAction())[0].performClick()
        pair.tap("OK")
        pair.tap("Aufgabe erstellen")
        // Returns only once the new title shows in the list, so the caller knows the form closed
        // and the task was stored locally.
        pair.await(titel)
    }

    @Test
    fun aTaskCreatedOfflineStaysUnsyncedAndTheWorkerSendsItOnceOnline() {
        pair.launchAs("dom@example.org").use {
            openAufgaben()
            // The network is cut only after the form's button exists, so loading the screen itself
            // does not depend on the network.
            pair.until { compose.onAllNodes(hasContentDescription("Neue Aufgabe")).fetchSemanticsNodes().isNotEmpty() }
            DeviceParts.networkUp(false)
            newTask("Fenster putzen")
            // While its outbox entry is unsent, the task row carries this content description.
            pair.until(what = "the unsynced mark") { compose.onAllNodes(hasContentDescription("Neu angelegt, noch nicht gesendet")).fetchSemanticsNodes().isNotEmpty() }
            // Gives the app two seconds to make a wrong upload attempt before the check below,
            // which requires that nothing reached the backend.
            Thread.sleep(2_000)
            assertTrue(serverTasks.none { it.str("titel") == "Fenster putzen" })
            DeviceParts.networkUp(true)
            // Turning the network back on must be enough for the worker to send the queued write
            // without any further UI action.
            pair.until(what = "the task on the server") { serverTasks.any { it.str("titel") == "Fenster putzen" } }
            // The unsynced mark must clear once the write is confirmed, not merely once it has
            // been sent.
            pair.until(what = "the mark gone") { compose.onAllNodes(hasContentDescription("Neu angelegt, noch nicht gesendet")).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun aWriteThatFailedForAPassingReasonIsSentAgainWhenItsRetryTimeComes() {
        // A second Room instance on the app's database file, closed at the end.
        val db = AppModule.provideDatabase(pair.app)
        val outbox = db.outboxDao()
        // Reads the outbox rows in states 0 or 1. singleOrNull gives null when there are none or
        // more than one, so a duplicated entry fails the checks below as well.
        fun entry() = compose.waitForIdle().let { runBlocking { outbox.getByStates(listOf(0, 1)) }.singleOrNull() }
        // Returns the WorkInfos of the outbox's unique work, one per enqueued run, read by
        // blocking on the future.
        fun drain() = WorkManager.getInstance(pair.app).getWorkInfosForUniqueWork(OutboxScheduler.UNIQUE_WORK_NAME).get()
        fun sent() = serverTasks.any { it.str("titel") == "Fenster putzen" }
        pair.launchAs("dom@example.org").use {
            openAufgaben()
            pair.until { compose.onAllNodes(hasContentDescription("Neue Aufgabe")).fetchSemanticsNodes().isNotEmpty() }
            // Stopping only the backend keeps the device online. The write is therefore tried and
            // fails, instead of waiting for connectivity.
            backend.backend.stop()
            newTask("Fenster putzen")
            // The network is up but the backend can't be reached: one failed try, the next one 30 s ahead.
            pair.until(what = "the failed try") { entry()?.attempts == 1 && drain().any { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
            val failed = entry()!!
            // The stored retry time must lie 30 s after the failed try, with up to 0.5 s slack.
            // For example, lastAttemptAt 1,000 and nextRetryAt 31,200 give 30,200, which is in
            // range.
            assertTrue(failed.nextRetryAt!! - failed.lastAttemptAt!! in 30_000L..30_500L)
            // Only WorkManager's clock moves on: its run finds the entry not due yet and asks to come back.
            pair.until(what = "the drain back for the retry") {
                // Each poll moves the clock 30 s, so WorkManager's delayed run falls due even
                // though the test does not sleep.
                DeviceParts.advanceClock(30_000)
                drain().any { it.runAttemptCount >= 2 && it.state == WorkInfo.State.ENQUEUED }
            }
            // Now the entry's 30 s have passed too, and the backend is back.
            runBlocking { outbox.markAttempt(failed.id, 1, failed.lastAttemptAt!!, failed.lastError, System.currentTimeMillis()) }
            backend.backend.start()
            // Each poll advances 60 s so WorkManager's next delayed run becomes due; the loop ends
            // once the backend holds the task.
            pair.until(what = "the task on the server") { DeviceParts.advanceClock(60_000); sent() }
        }
        // Closes only this test's second Room instance; the app's own database stays open.
        db.close()
    }

    @Test
    fun aTaskThePartnerCreatesOnTheServerReachesTheSubsScreenLive() {
        pair.launchAs("sub@example.org").use {
            openAufgaben()
            // The bridge started realtime on sign-in: wait until the bond's channel is joined.
            val rm = EntryPointAccessors.fromApplication(pair.app, TorviNiaApp.RealtimeEntryPoint::class.java).realtimeManager()
            // Reads the private supabase field by reflection, because the channel status is only
            // reachable through the client's realtime subscriptions.
            val supabase = RealtimeManager::class.java.getDeclaredField("supabase").apply { isAccessible = true }.get(rm) as SupabaseClient
            pair.until(what = "the bond's channel joined") {
                // Waits for the bond's channel to be SUBSCRIBED before the server write below; a
                // change made before the join would not be pushed to the screen.
                supabase.realtime.subscriptions.values.any { it.topic.endsWith(pair.bond) && it.status.value == RealtimeChannel.Status.SUBSCRIBED }
            }
            runBlocking {
                // Creates the task through the task-action function as the Dom, not through the
                // app, with a due time two days ahead at 18:00 UTC. The Sub's app can learn of it
                // only through realtime.
                backend.backend.call("task-action", pair.dom, "action" to "create", "id" to java.util.UUID.randomUUID(), "titel" to "Blumen gießen",
                    "faelligkeitsdatum" to "${LocalDate.now().plusDays(2)}T18:00:00Z", "schwierigkeit" to "EASY", "punkteWert" to 5, "taskTyp" to "REGULAR")
            }
            // The title must appear on the already open Sub screen without any reload or
            // navigation.
            pair.await("Blumen gießen")
        }
    }
}
