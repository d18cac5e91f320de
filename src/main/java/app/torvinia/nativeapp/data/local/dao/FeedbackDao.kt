/*
 * Collects feedback rows for sending; this DAO has no read flow. insert adds rows and pending_sync
 * marks those still waiting. getPending lists them and clearPendingSync sets the mark back to 0.
 */
package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.torvinia.nativeapp.data.local.entity.FeedbackEntity

@Dao
interface FeedbackDao {
    /**
     * REPLACE deletes a row with the same key and inserts the new one, so every column is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(f: FeedbackEntity)

    @Query(
        "UPDATE feedback SET pending_sync = :state " +
            "WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE feedback SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    @Query(
        "SELECT * FROM feedback WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<FeedbackEntity>

    @Query("DELETE FROM feedback")
    suspend fun clearAll()
}
