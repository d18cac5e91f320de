package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.domain.model.TaskStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDao {
    // Soft-geloeschte Tasks (status DELETED) erscheinen nicht in aktiven Listen.
    @Query("SELECT * FROM tasks WHERE dynamikId = :dynamikId AND status NOT IN ('DELETED') ORDER BY faelligkeitsdatum ASC")
    fun observeByDynamik(dynamikId: String): Flow<List<TaskEntity>>

    /**
     * Ordered by faelligkeitsdatum, earliest first.
     */
    @Query("SELECT * FROM tasks WHERE dynamikId = :dynamikId AND status = :status ORDER BY faelligkeitsdatum ASC")
    fun observeByDynamikAndStatus(dynamikId: String, status: TaskStatus): Flow<List<TaskEntity>>

    // ALLE Tasks inkl. soft-geloeschter (status DELETED).
    @Query("SELECT * FROM tasks WHERE dynamikId = :dynamikId ORDER BY faelligkeitsdatum ASC")
    fun observeAllIncludingDeleted(dynamikId: String): Flow<List<TaskEntity>>

    /**
     * This emits soft-deleted tasks too.
     */
    @Query("SELECT * FROM tasks WHERE id = :id LIMIT 1")
    fun observeById(id: String): Flow<TaskEntity?>

    // Die letzten 10 abgelaufenen Tasks mit Strafpunkten, abgelaufen nach [since].
    @Query("SELECT * FROM tasks WHERE dynamikId = :dynamikId " +
        "AND status = 'EXPIRED' " +
        "AND strafePunkte > 0 AND abgelaufenAm > :since " +
        "ORDER BY abgelaufenAm DESC LIMIT 10"
    )
    /**
     * The 'EXPIRED' literal must match the stored status text exactly. Newest expiry first.
     */
    fun observeRecentExpiredWithPenalty(dynamikId: String, since: Long): Flow<List<TaskEntity>>

    /**
     * The upsert overwrites every column on an id clash, pendingSync included.
     */
    @Upsert
    suspend fun upsert(t: TaskEntity)

    @Upsert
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
    @Query("SELECT * FROM tasks WHERE pending_sync != 0")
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
