/*
 * Stores submissions per task. observeByTask re-emits the task's submissions, newest first, on
 * every table change. The pending_sync helpers mark, list and clear the rows that are still to be
 * sent.
 */
package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskSubmissionDao {
    @Query("SELECT * FROM task_submissions WHERE taskId = :taskId ORDER BY eingereichtAm DESC")
    fun observeByTask(taskId: String): Flow<List<TaskSubmissionEntity>>

    /**
     * The upsert overwrites the stored submission as a whole.
     */
    @Upsert
    suspend fun upsert(s: TaskSubmissionEntity)

    @Upsert
    suspend fun upsertAll(items: List<TaskSubmissionEntity>)

    @Query(
        "UPDATE task_submissions SET pending_sync = :state " +
            "WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE task_submissions SET pending_sync = 0 WHERE id = :id",
    )
    /**
     * Resets the mark to 0, which drops the row out of getPending.
     */
    suspend fun clearPendingSync(id: String)

    /**
     * NULL and 0 both mean nothing to send.
     */
    @Query(
        "SELECT * FROM task_submissions WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<TaskSubmissionEntity>

    @Query("DELETE FROM task_submissions")
    suspend fun clearAll()
}
