/*
 * Keeps the events of each dynamic, and the flows re-emit on every change to events. Upserts write
 * the rows and pending_sync drives syncing. State 3 hides a row from the dynamic's list, while
 * getPending still returns it for sending.
 */
package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.EventEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EventDao {
    /**
     * Soft-deleted events (pending_sync = 3) are hidden. Events are ordered by date, earliest first.
     */
    @Query("SELECT * FROM events WHERE dynamikId = :dynamikId AND pending_sync != 3 ORDER BY datum ASC")
    fun observeByDynamik(dynamikId: String): Flow<List<EventEntity>>

    /**
     * Unlike observeByDynamik, this also emits soft-deleted rows with pending_sync = 3.
     */
    @Query("SELECT * FROM events WHERE id = :id")
    fun observeById(id: String): Flow<EventEntity?>

    @Upsert
    suspend fun upsert(e: EventEntity)

    @Upsert
    suspend fun upsertAll(items: List<EventEntity>)

    /**
     * This is a hard delete, unlike the pending_sync filter used by observeByDynamik.
     */
    @Query("DELETE FROM events WHERE id = :id")
    suspend fun delete(id: String)

    // Sync-Helfer
    @Query(
        "UPDATE events SET pending_sync = :state " +
            "WHERE id = :id",
    )
    /**
     * Passing 3 here soft-deletes the event from observeByDynamik's view without removing the row.
     */
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE events SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    @Query(
        "SELECT * FROM events WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<EventEntity>

    @Query("DELETE FROM events")
    suspend fun clearAll()
}
