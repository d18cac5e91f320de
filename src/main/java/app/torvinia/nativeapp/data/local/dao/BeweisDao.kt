/*
 * Stores proof items per submission. observeBySubmission re-emits on every change to beweise and
 * upserts write the rows. markPendingSync, getPending and clearPendingSync use the pending_sync
 * column to track which rows still await sending.
 */
package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.BeweisEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BeweisDao {
    /**
     * Rows with equal hochgeladenAm have no defined order relative to each other.
     */
    @Query("SELECT * FROM beweise WHERE submissionId = :submissionId ORDER BY hochgeladenAm ASC")
    fun observeBySubmission(submissionId: String): Flow<List<BeweisEntity>>

    /**
     * The upsert overwrites the stored row, including its pendingSync value.
     */
    @Upsert
    suspend fun upsert(b: BeweisEntity)

    @Upsert
    suspend fun upsertAll(items: List<BeweisEntity>)

    @Query(
        "UPDATE beweise SET pending_sync = :state " +
            "WHERE id = :id",
    )
    /**
     * Writes the state value exactly as given; clearPendingSync is the same update with 0.
     */
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE beweise SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    /**
     * Rows whose pending_sync is NULL or 0 are left out.
     */
    @Query(
        "SELECT * FROM beweise WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<BeweisEntity>

    @Query("DELETE FROM beweise")
    suspend fun clearAll()
}
