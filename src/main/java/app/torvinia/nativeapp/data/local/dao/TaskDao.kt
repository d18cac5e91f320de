package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.domain.model.TaskStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDao {
    // Soft-geloeschte Tasks (deletedAt gesetzt) erscheinen nicht in aktiven Listen.
    @Query("SELECT * FROM tasks WHERE dynamikId = :dynamikId AND deletedAt IS NULL ORDER BY endAt ASC")
    fun observeByDynamik(dynamikId: String): Flow<List<TaskEntity>>

    /**
     * SQLite sorts NULL endAt first under ASC, so tasks without a deadline lead the list.
     */
    @Query("SELECT * FROM tasks WHERE dynamikId = :dynamikId AND status = :status AND deletedAt IS NULL ORDER BY endAt ASC")
    fun observeByDynamikAndStatus(dynamikId: String, status: TaskStatus): Flow<List<TaskEntity>>

    // ALLE Tasks inkl. soft-geloeschter (deletedAt).
    @Query("SELECT * FROM tasks WHERE dynamikId = :dynamikId ORDER BY createdAt DESC")
    fun observeAllIncludingDeleted(dynamikId: String): Flow<List<TaskEntity>>

    /**
     * This emits soft-deleted tasks too.
     */
    @Query("SELECT * FROM tasks WHERE id = :id")
    fun observeById(id: String): Flow<TaskEntity?>

    // Abgelaufene, nicht geloeschte Tasks mit Deadline ab [since].
    @Query("SELECT * FROM tasks WHERE dynamikId = :dynamikId " +
        "AND status = 'EXPIRED' " +
        "AND endAt >= :since AND deletedAt IS NULL "
    )
    /**
     * The 'EXPIRED' literal must match the stored status text exactly. There is no ORDER BY, so
     * row order is unspecified.
     */
    fun observeRecentExpiredWithPenalty(dynamikId: String, since: Long): Flow<List<TaskEntity>>

    /**
     * REPLACE overwrites every column on an id clash, pendingSync included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(t: TaskEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<TaskEntity>)

    @Query(
        "UPDATE tasks SET pending_sync = :state " +
            "WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE tasks SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    /**
     * NULL and 0 count as synced. Every other state is pending.
     */
    @Query("SELECT * FROM tasks WHERE pending_sync IS NOT NULL AND pending_sync != 0")
    suspend fun getPending(): List<TaskEntity>

    /**
     * This is a hard delete. Afterwards observeAllIncludingDeleted no longer shows the task
     * either.
     */
    @Query("DELETE FROM tasks WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM tasks")
    suspend fun clearAll()
}
