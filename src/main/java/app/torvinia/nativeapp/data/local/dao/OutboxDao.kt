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
     * nextAttemptAt means the entry is due now. Oldest first keeps the send order.
     */
    @Query(
        "SELECT * FROM sync_outbox WHERE state IN (0,1) " +
            "AND (nextAttemptAt IS NULL OR nextAttemptAt <= :now) ORDER BY createdAt ASC",
    )
    suspend fun getReady(now: Long): List<OutboxEntry>

    /**
     * State 3 is the value written by markFailedTerminal.
     */
    @Query("SELECT * FROM sync_outbox WHERE state = 3 ORDER BY updatedAt DESC")
    fun observeFailed(): Flow<List<OutboxEntry>>

    @Query("SELECT COUNT(*) FROM sync_outbox WHERE state IN (0,1)")
    fun observePendingCount(): Flow<Int>

    @Query("SELECT COUNT(*) FROM sync_outbox WHERE state = 3")
    fun observeFailedCount(): Flow<Int>

    @Query("SELECT * FROM sync_outbox ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<OutboxEntry>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: OutboxEntry)

    @Query("DELETE FROM sync_outbox WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * State is left unchanged here. Passing next = null makes the entry due at once for getReady.
     */
    @Query(
        "UPDATE sync_outbox SET attempt = :attempts, updatedAt = :ts, " +
            "lastError = :err, nextAttemptAt = :next WHERE id = :id",
    )
    suspend fun markAttempt(id: String, attempts: Int, ts: Long, err: String?, next: Long?)

    @Query("UPDATE sync_outbox SET state = :state WHERE id = :id")
    suspend fun setState(id: String, state: Int)

    /**
     * This leaves attempt and nextAttemptAt as they were.
     */
    @Query(
        "UPDATE sync_outbox SET state = 3, lastError = :err, updatedAt = :ts " +
            "WHERE id = :id",
    )
    suspend fun markFailedTerminal(id: String, err: String, ts: Long)

    /**
     * Puts every state 1 entry back to 0. getReady picks up both states either way.
     */
    @Query("UPDATE sync_outbox SET state = 0 WHERE state = 1")
    suspend fun resetInProgressToPending()

    /**
     * Only state 2 rows are removed. Rows with NULL updatedAt never satisfy the comparison and are
     * kept.
     */
    @Query("DELETE FROM sync_outbox WHERE state = 2 AND updatedAt < :olderThan")
    suspend fun cleanupTerminalOlderThan(olderThan: Long)

    // Loescht fehlgeschlagene (state=3) Eintraege, die aelter als [cutoff] sind.
    // Pending-Eintraege (state 0/1) bleiben unberuehrt.
    @Query("DELETE FROM sync_outbox WHERE state = 3 AND updatedAt < :cutoff")
    suspend fun deleteStaleTerminal(cutoff: Long): Int

    // Setzt alle fehlgeschlagenen Eintraege auf pending zurueck (state 3 -> 0, attempt = 0,
    // nextAttemptAt = null). Es wird nichts geloescht.
    @Query("UPDATE sync_outbox SET state = 0, attempt = 0, nextAttemptAt = null, updatedAt = :now WHERE state = 3")
    suspend fun reactivateAllRecoverableTerminals(now: Long): Int

    // Wie oben, aber nur fuer Eintraege, die an fehlender Autorisierung gescheitert sind.
    @Query("UPDATE sync_outbox SET state = 0, attempt = 0, nextAttemptAt = null, updatedAt = :now " +
        "WHERE state = 3 AND lastError LIKE '%Unauthorized%'")
    /**
     * SQLite LIKE ignores ASCII case, so "unauthorized" in any casing also matches. Rows with NULL
     * lastError never match.
     */
    suspend fun reactivateAuthFailedTerminals(now: Long): Int

    // Loescht alle fehlgeschlagenen Eintraege mit derselben entityId.
    @Query("DELETE FROM sync_outbox WHERE state = 3 AND entityId = :entityId")
    suspend fun clearFailedTerminalsForEntity(entityId: String): Int

    @Query("SELECT * FROM sync_outbox WHERE id = :id")
    suspend fun getById(id: String): OutboxEntry?

    @Query("SELECT * FROM sync_outbox WHERE state IN (:states) ORDER BY createdAt ASC")
    suspend fun getByStates(states: List<Int>): List<OutboxEntry>
}
