package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.torvinia.nativeapp.data.local.entity.IdeeEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO fuer [IdeeEntity].
 *
 * - `observeAktiveByDynamik` liefert nur `dynamikId = :dynamikId AND archived = 0`,
 *   `observeAlleByDynamik` auch archivierte Ideen.
 * - `upsert`/`upsertAll` verwenden REPLACE.
 */
@Dao
interface IdeeDao {
    @Query(
        "SELECT * FROM ideen WHERE dynamikId = :dynamikId AND archived = 0 " +
            "ORDER BY sortIndex ASC, createdAt ASC",
    )
    fun observeAktiveByDynamik(dynamikId: String): Flow<List<IdeeEntity>>

    /**
     * Ties on sortIndex are ordered by creation time, oldest first.
     */
    @Query(
        "SELECT * FROM ideen WHERE dynamikId = :dynamikId " +
            "ORDER BY sortIndex ASC, createdAt ASC",
    )
    fun observeAlleByDynamik(dynamikId: String): Flow<List<IdeeEntity>>

    /**
     * This emits archived ideas too, and null once the row is deleted.
     */
    @Query("SELECT * FROM ideen WHERE id = :id")
    fun observeById(id: String): Flow<IdeeEntity?>

    /**
     * Anzahl ungelesener Ideen
     * (createdAt > lastSeen AND erstelltVonUserId != meineUserId AND
     *  archived = false). Gefiltert wird in SQL.
     */
    @Query(
        "SELECT COUNT(*) FROM ideen WHERE dynamikId = :dynamikId " +
            "AND erstelltVonUserId != :meineUserId " +
            "AND archived = 0 " +
            "AND createdAt > :lastSeen",
    )
    /**
     * Rows with NULL erstelltVonUserId are never counted, because != NULL is not true in SQL.
     * lastSeen must use the same time unit as createdAt. The count is emitted again on every
     * change to ideen.
     */
    fun observeUngelesenCount(
        dynamikId: String,
        meineUserId: String,
        lastSeen: Long,
    ): Flow<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(i: IdeeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<IdeeEntity>)

    @Query("DELETE FROM ideen WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * This also removes the archived ideas of the dynamic.
     */
    @Query("DELETE FROM ideen WHERE dynamikId = :dynamikId")
    suspend fun deleteByDynamik(dynamikId: String)

    @Query("UPDATE ideen SET pendingSync = :state WHERE id = :id")
    suspend fun markPendingSync(id: String, state: Int)

    @Query("UPDATE ideen SET pendingSync = 0 WHERE id = :id")
    suspend fun clearPendingSync(id: String)

    /**
     * NULL and 0 count as synced. Every other state is pending.
     */
    @Query("SELECT * FROM ideen WHERE pendingSync IS NOT NULL AND pendingSync != 0")
    suspend fun getPending(): List<IdeeEntity>

    @Query("DELETE FROM ideen")
    suspend fun clearAll()

    /**
     * This runs the same statement as deleteById.
     */
    @Query("DELETE FROM ideen WHERE id = :id")
    suspend fun delete(id: String)
}
