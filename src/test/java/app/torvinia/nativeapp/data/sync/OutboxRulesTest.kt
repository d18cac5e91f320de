/*
 * Exercises OutboxDao's queries directly on a Room database, using a fixed clock. entry() builds
 * task-action update entries whose entity id is "task-" plus the entry id. The first test covers
 * which entries are ready, how attempts and terminal failures are recorded, the counts, and the
 * pending entity ids. The second test replays the boot steps in order: reactivating auth failures,
 * reactivating recoverable terminals, deleting stale terminals, and cleaning up old entries. Each
 * step must touch only the entries its rules select.
 */
package app.torvinia.nativeapp.data.sync

import androidx.test.core.app.ApplicationProvider
import app.torvinia.nativeapp.data.local.OutboxState
import app.torvinia.nativeapp.data.local.entity.OutboxEntry
import app.torvinia.nativeapp.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutboxRulesTest {
    private val db = AppModule.provideDatabase(ApplicationProvider.getApplicationContext())
    private val dao = db.outboxDao()
    /**
     * A fixed now keeps every retry-time and age comparison independent of the real clock.
     */
    private val now = 10_000_000_000L
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Only the state, timestamps and error vary; every entry gets entity id "task-<id>" and an
     * empty JSON payload.
     */
    private fun entry(id: String, state: Int, createdAt: Long = now, next: Long? = null, err: String? = null, lastAt: Long? = null) =
        OutboxEntry(id, "task-action", "update", "task", "task-$id", "{}", createdAt, state = state, nextRetryAt = next, lastError = err, lastAttemptAt = lastAt)

    /**
     * Maps each entry id to its state, across all states 0 to 4.
     */
    private suspend fun states() = dao.getByStates((0..4).toList()).associate { it.id to it.state }

    @After fun close() = db.close()

    @Test
    fun stateChangesAndRetriesPickTheRightEntries() = runBlocking {
        listOf(
            entry("a", OutboxState.PENDING, createdAt = 1), entry("b", OutboxState.IN_PROGRESS, createdAt = 2),
            entry("c", OutboxState.PENDING, createdAt = 3, next = now + 60_000),
            entry("d", OutboxState.FAILED_TRANSIENT), entry("e", OutboxState.FAILED_TERMINAL),
        ).forEach { dao.insert(it) }
        // Only a (PENDING) and b (IN_PROGRESS) are ready. c waits until its retry time, and d
        // (FAILED_TRANSIENT) and e (FAILED_TERMINAL) are not returned.
        assertEquals(listOf("a", "b"), dao.getReady(now).map { it.id })

        // A transient error pushes the entry back until its retry time.
        dao.markAttempt("a", 1, now, "503", now + 30_000)
        assertEquals(listOf("b"), dao.getReady(now).map { it.id })
        // At exactly now + 30,000 a is ready again, so the retry time counts as due when it equals
        // the query time.
        assertEquals(listOf("a", "b"), dao.getReady(now + 30_000).map { it.id })

        // A server rejection is terminal (4): shown as failed, no longer pending.
        dao.markFailedTerminal("b", "Server-Ablehnung", now)
        assertEquals(OutboxState.FAILED_TERMINAL, dao.getById("b")?.state)
        // The failed count of 2 is b and e, both now terminal.
        assertEquals(2, dao.observeFailedCount().first())
        assertEquals(2, dao.observePendingCount().first())
        // The pending entity ids exclude the two terminal entries, b and e.
        assertEquals(setOf("task-a", "task-c", "task-d"), dao.pendingEntityIds())
    }

    @Test
    fun bootReactivationAndCleanupsPickEntries() = runBlocking {
        listOf(
            entry("auth", OutboxState.FAILED_TERMINAL, err = "403 Unauthorized", lastAt = now - 4 * day),
            entry("transient", OutboxState.FAILED_TRANSIENT, err = "Maximale Versuche erreicht", lastAt = now - 4 * day),
            entry("old", OutboxState.FAILED_TERMINAL, err = "Server-Ablehnung", lastAt = now - 4 * day),
            entry("recent", OutboxState.FAILED_TERMINAL, err = "Server-Ablehnung", lastAt = now - day),
            entry("pending", OutboxState.PENDING, lastAt = now - 8 * day),
        ).forEach { dao.insert(it) }

        // Order as in TorviNiaApp.startOutboxOnBoot.
        assertEquals(1, dao.reactivateAuthFailedTerminals(now))
        // Of the entries left, only "transient" returns to state 0. "old" and "recent" stay
        // terminal.
        assertEquals(1, dao.reactivateAllRecoverableTerminals(now))
        // With a cutoff of 3 days ago, "old" (last attempt 4 days ago) is deleted, while "recent"
        // (1 day ago) stays.
        assertEquals(1, dao.deleteStaleTerminal(now - 3 * day))
        dao.cleanupTerminalOlderThan(now - 7 * day)
        // "pending" survives even though its last attempt is 8 days old, because it is not
        // terminal; "recent" stays at 4.
        assertEquals(mapOf("auth" to 0, "transient" to 0, "recent" to 4, "pending" to 0), states())
        // Reactivation also resets the attempt count to 0.
        assertEquals(0, dao.getById("auth")?.attempts)

        // Deletes the terminal entries of one entity, which here is only "recent".
        assertEquals(1, dao.clearFailedTerminalsForEntity("task-recent"))
        assertEquals(setOf("auth", "transient", "pending"), states().keys)
    }
}
