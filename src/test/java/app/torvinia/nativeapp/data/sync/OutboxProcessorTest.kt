/*
 * Runs OutboxProcessor against the test backend. The first test queues a task create locally,
 * processes it, and expects the task synced, the outbox empty and the server row PENDING. It then
 * queues a Dom's submit, which shows PENDING_REVIEW locally at once. The server refuses it, so the
 * entry ends terminal with the server's message and the task rolls back. The second test hands
 * processOne a four-day-old terminal disconnect and expects it dropped, with the bond's pending
 * flag cleared.
 */
package app.torvinia.nativeapp.data.sync

import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.data.DataGraph
import app.torvinia.nativeapp.data.local.OutboxState
import app.torvinia.nativeapp.data.remote.TaskInsertDto
import app.torvinia.nativeapp.data.user
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.stubs.str
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutboxProcessorTest {
    @get:Rule val backend = BackendRule()

    /** A Dom with a new bond, signed in on a fresh data graph: her id, the bond's id and the graph. */
    private suspend fun signedInDom(): Triple<String, String, DataGraph> {
        val mara = backend.backend.user("mara@b.example", "DOM")
        // single() holds only while the backend has exactly one bond, the one created with Mara.
        val bond = backend.backend.data.tables.getValue("dynamiken").single().str("id")!!
        val g = DataGraph()
        g.supabase.auth.signInWith(Email) { email = "mara@b.example"; password = "geheim123" }
        return Triple(mara, bond, g)
    }

    @Test
    fun aQueuedCreateIsSyncedAndARefusedActionEndsTerminalAndRollsBack() = runBlocking {
        val (mara, bond, g) = signedInDom()
        // create writes the task locally and queues its outbox entry, returning the task id; the
        // due date is four days ahead.
        val taskId = g.tasks.create(TaskInsertDto(bond, mara, "Putzen", null, "${java.time.LocalDate.now().plusDays(4)}T18:00:00Z", "EASY", 5, taskTyp = "REGULAR"), mara).getOrThrow()

        g.processor.processAll()

        // A pendingSync of 0 means the task is no longer waiting to be sent.
        assertEquals(0, g.db.taskDao().observeById(taskId).first()!!.pendingSync)
        // States 0 through 4 cover every outbox state, so an empty list means the sent entry was
        // removed.
        assertEquals(emptyList<Any>(), g.db.outboxDao().getByStates((0..4).toList()))
        assertEquals("PENDING", backend.backend.data.tables.getValue("tasks").single().str("status"))

        // Only the Sub hands a task in: the stand-in refuses the Dom's submit with 403.
        g.tasks.submit(taskId).getOrThrow()
        // The local status changes before anything reaches the server.
        assertEquals(TaskStatus.PENDING_REVIEW, g.db.taskDao().observeById(taskId).first()!!.status)
        g.processor.processAll()

        val entry = g.db.outboxDao().getByStates((0..4).toList()).single()
        // The entry keeps the server's refusal text as its last error.
        assertEquals(OutboxState.FAILED_TERMINAL to "Nur der Sub darf das", entry.state to entry.lastError)
        val task = g.db.taskDao().observeById(taskId).first()!!
        // After the refusal the task is back at PENDING and no longer marked as pending sync.
        assertEquals(TaskStatus.PENDING to 0, task.status to task.pendingSync)
    }

    @Test
    fun aStaleDisconnectIsGivenUpAndClearsTheBondsPendingFlag() = runBlocking {
        val (mara, bond, g) = signedInDom()
        // The bond is synced into Room first, so disconnect has a local row to mark as pending.
        g.dynamiken.syncForUser(mara)
        g.dynamiken.disconnect(bond, "Test").getOrThrow()
        val entry = g.db.outboxDao().getByStates((0..4).toList()).single()

        // Four days in milliseconds: 4 × 86,400,000 = 345,600,000.
        val fourDaysAgo = System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L
        // The entry is passed as a modified copy, marked terminal and four days old, without
        // changing the stored row first.
        assertEquals(OutboxProcessor.Outcome.TERMINAL_ERROR, g.processor.processOne(entry.copy(state = OutboxState.FAILED_TERMINAL, createdAt = fourDaysAgo)))

        // Giving up the entry also clears the bond's pending flag and removes the entry from the
        // outbox.
        assertEquals(0, g.db.dynamikDao().observeById(bond).first()!!.pendingSync)
        assertEquals(emptyList<Any>(), g.db.outboxDao().getByStates((0..4).toList()))
    }
}
