package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.torvinia.nativeapp.data.local.entity.OutboxEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface OutboxDao {
    /**
     * States 0 and 1 are both returned, so an entry left in state 1 is handed out again. NULL
     * next_retry_at means the entry is due now. Oldest first keeps the send order.
     */
    @Query(
        "SELECT * FROM outbox WHERE state IN (0,1) " +
            "AND (next_retry_at IS NULL OR next_retry_at <= :now) ORDER BY created_at ASC",
    )
    suspend fun getReady(now: Long): List<OutboxEntry>

    /**
     * State 4 (OutboxState.FAILED_TERMINAL) is the value written by markFailedTerminal.
     */
    @Query("SELECT * FROM outbox WHERE state = 4 ORDER BY last_attempt_at DESC")
    fun observeFailed(): Flow<List<OutboxEntry>>

    @Query("SELECT COUNT(*) FROM outbox WHERE state IN (0,1)")
    fun observePendingCount(): Flow<Int>

    @Query("SELECT COUNT(*) FROM outbox WHERE state = 4")
    fun observeFailedCount(): Flow<Int>

    @Query("SELECT * FROM outbox ORDER BY created_at DESC")
    fun observeAll(): Flow<List<OutboxEntry>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: OutboxEntry)

    @Query("DELETE FROM outbox WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * State is left unchanged here. Passing next = null makes the entry due at once for getReady.
     */
    @Query(
        "UPDATE outbox SET attempts = :attempts, last_attempt_at = :ts, " +
            "last_error = :err, next_retry_at = :next WHERE id = :id",
    )
    suspend fun markAttempt(id: String, attempts: Int, ts: Long, err: String?, next: Long?)

    @Query("UPDATE outbox SET state = :state WHERE id = :id")
    suspend fun setState(id: String, state: Int)

    /**
     * This leaves attempts and next_retry_at as they were.
     */
    @Query(
        "UPDATE outbox SET state = 4, last_error = :err, last_attempt_at = :ts " +
            "WHERE id = :id",
    )
    suspend fun markFailedTerminal(id: String, err: String, ts: Long)

    /**
     * Puts every state 1 entry back to 0. getReady picks up both states either way.
     */
    @Query("UPDATE outbox SET state = 0 WHERE state = 1")
    suspend fun resetInProgressToPending()

    /**
     * Only state 2 rows are removed. Rows with NULL last_attempt_at never satisfy the comparison and are
     * kept.
     */
    @Query("DELETE FROM outbox WHERE state = 2 AND last_attempt_at < :olderThan")
    suspend fun cleanupTerminalOlderThan(olderThan: Long)

    // Loescht terminal fehlgeschlagene (state=4) Eintraege, die aelter als [cutoff] sind.
    // Pending-Eintraege (state 0/1) bleiben unberuehrt.
    @Query("DELETE FROM outbox WHERE state = 4 AND last_attempt_at < :cutoff")
    suspend fun deleteStaleTerminal(cutoff: Long): Int

    // Setzt alle voruebergehend fehlgeschlagenen Eintraege auf pending zurueck (state 3 -> 0,
    // attempts = 0, next_retry_at = null). Es wird nichts geloescht.
    @Query("UPDATE outbox SET state = 0, attempts = 0, next_retry_at = null, last_attempt_at = :now WHERE state = 3")
    suspend fun reactivateAllRecoverableTerminals(now: Long): Int

    // Wie oben, aber fuer terminale Eintraege (state 4), die an fehlender Autorisierung gescheitert sind.
    @Query("UPDATE outbox SET state = 0, attempts = 0, next_retry_at = null, last_attempt_at = :now " +
        "WHERE state = 4 AND last_error LIKE '%Unauthorized%'")
    /**
     * SQLite LIKE ignores ASCII case, so "unauthorized" in any casing also matches. Rows with NULL
     * last_error never match.
     */
    suspend fun reactivateAuthFailedTerminals(now: Long): Int

    // Loescht alle terminal fehlgeschlagenen Eintraege mit derselben entityId.
    @Query("DELETE FROM outbox WHERE state = 4 AND entity_id = :entityId")
    suspend fun clearFailedTerminalsForEntity(entityId: String): Int

    @Query("SELECT * FROM outbox WHERE id = :id")
    suspend fun getById(id: String): OutboxEntry?

    @Query("SELECT * FROM outbox WHERE state IN (:states) ORDER BY created_at ASC")
    suspend fun getByStates(states: List<Int>): List<OutboxEntry>
}
