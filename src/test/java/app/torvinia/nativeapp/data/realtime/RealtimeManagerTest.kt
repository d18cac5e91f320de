/*
 * Tests DataGraph's realtime manager against the test backend. In the first test, a Dom's bond is
 * joined by a Sub, the Dom signs in and realtime starts. The test waits until the bond is in Room
 * and its channel is subscribed, then creates a task on the server through the task-action
 * function and expects the row to reach Room. The second test starts a bond-channel swap, calls
 * stop() while the swap is suspended, and requires that no subscription remains afterwards.
 */
package app.torvinia.nativeapp.data.realtime

import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.DataGraph
import app.torvinia.nativeapp.data.bondOf
import app.torvinia.nativeapp.data.call
import app.torvinia.nativeapp.data.user
import app.torvinia.stubs.str
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealtimeManagerTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun aTaskCreatedOnTheServerReachesRoomThroughTheBondsChannel() = runBlocking {
        val stub = backend.backend
        val mara = stub.user("mara@b.example", "DOM")
        val bond = stub.bondOf(mara)
        // Jan joins Mara's bond with its invitation code, which is read straight from the
        // backend's dynamiken table.
        stub.call("dynamik-action", stub.user("jan@b.example", "SUB"), "action" to "join",
            "code" to stub.data.tables.getValue("dynamiken").single { it.str("id") == bond }.str("einladungs_code"))
        val g = DataGraph()
        g.supabase.auth.signInWith(Email) { email = "mara@b.example"; password = "geheim123" }

        // Realtime is started for Mara's users.id, the same id the bond lookup below uses.
        g.realtime.start(mara)
        withTimeout(30_000) {
            // The bond has to be in Room as Mara's active one before its channel can be keyed on
            // the bond id.
            assertEquals(bond, g.dynamiken.observeActiveForUser(mara).filterNotNull().first().id)
            // Polls every 50 ms until a channel whose topic ends in the bond id is SUBSCRIBED, so
            // the server insert below happens after the channel is listening. Both waits share the
            // 30-second limit.
            while (g.supabase.realtime.subscriptions.values.none { it.topic.endsWith(bond) && it.status.value == RealtimeChannel.Status.SUBSCRIBED }) delay(50)
        }
        // The task is created on the server through the backend function rather than through
        // g.tasks, so the Room row has to arrive from the server.
        val task = stub.call("task-action", mara, "action" to "create", "id" to java.util.UUID.randomUUID(), "titel" to "Putzen",
            "faelligkeitsdatum" to "${java.time.LocalDate.now().plusDays(4)}T18:00:00Z", "schwierigkeit" to "EASY", "punkteWert" to 5, "taskTyp" to "REGULAR")

        // Waits up to 30 seconds for the row to appear; filterNotNull skips the nulls emitted
        // while the row is still missing.
        val local = withTimeout(30_000) { g.db.taskDao().observeById(task.str("id")!!).filterNotNull().first() }
        assertEquals("Putzen", local.titel)
        g.realtime.stop(); g.realtime.shutdown()
    }

    @Test
    fun aStopDuringABondsChannelStartLeavesNoChannelBehind() = runBlocking {
        val g = DataGraph()
        // The swap suspends while the channel connects; stop() runs in that gap.
        val swap = launch { g.realtime.activeDynamikChanged("bond-1") }
        // yield lets the launched swap run up to its first suspension, so stop() lands inside the
        // channel start.
        yield()
        g.realtime.stop()
        swap.join()
        // Any channel the interrupted swap created must be gone from the subscriptions.
        assertEquals(emptyList<String>(), g.supabase.realtime.subscriptions.keys.toList())
        g.realtime.shutdown()
    }
}
