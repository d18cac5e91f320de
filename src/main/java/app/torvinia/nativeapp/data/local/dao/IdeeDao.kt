package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.IdeeEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO fuer [IdeeEntity].
 *
 * - `observeAktiveByDynamik` liefert nur `dynamikId = :dynamikId AND erledigt = 0`,
 *   `observeAlleByDynamik` auch erledigte Ideen.
 * - `upsert`/`upsertAll` sind Upserts (UPDATE bei vorhandener id).
 */
@Dao
interface IdeeDao {
    @Query(
        "SELECT * FROM ideen WHERE dynamikId = :dynamikId AND erledigt = 0 " +
            "ORDER BY erstelltAm ASC",
    )
    fun observeAktiveByDynamik(dynamikId: String): Flow<List<IdeeEntity>>

    /**
     * Ordered by creation time, oldest first.
     */
    @Query(
        "SELECT * FROM ideen WHERE dynamikId = :dynamikId " +
            "ORDER BY erstelltAm ASC",
    )
    fun observeAlleByDynamik(dynamikId: String): Flow<List<IdeeEntity>>

    /**
     * This emits done ideas too, and null once the row is deleted.
     */
    @Query("SELECT * FROM ideen WHERE id = :id")
    fun observeById(id: String): Flow<IdeeEntity?>

    /**
     * Anzahl ungelesener Ideen
     * (erstelltAm > lastSeen AND erstelltVon != meineUserId AND
     *  erledigt = false). Gefiltert wird in SQL.
     */
    @Query(
        "SELECT COUNT(*) FROM ideen WHERE dynamikId = :dynamikId " +
            "AND erstelltVon != :meineUserId " +
            "AND erledigt = 0 " +
            "AND erstelltAm > :lastSeen",
    )
    /**
     * lastSeen must use the same time unit as erstelltAm. The count is emitted again on every
     * change to ideen.
     */
    fun observeUngelesenCount(
        dynamikId: String,
        meineUserId: String,
        lastSeen: Long,
    ): Flow<Int>

    @Upsert
    suspend fun upsert(i: IdeeEntity)

    @Upsert
    suspend fun upsertAll(items: List<IdeeEntity>)

    @Query("DELETE FROM ideen WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * This also removes the done ideas of the dynamic.
     */
    @Query("DELETE FROM ideen WHERE dynamikId = :dynamikId")
    suspend fun deleteByDynamik(dynamikId: String)

    @Query("UPDATE ideen SET pending_sync = :state WHERE id = :id")
    suspend fun markPendingSync(id: String, state: Int)

    @Query("UPDATE ideen SET pending_sync = 0 WHERE id = :id")
    suspend fun clearPendingSync(id: String)

    /**
     * NULL and 0 count as synced. Every other state is pending.
     */
    @Query("SELECT * FROM ideen WHERE pending_sync IS NOT NULL AND pending_sync != 0")
    suspend fun getPending(): List<IdeeEntity>

    @Query("DELETE FROM ideen")
    suspend fun clearAll()

    /**
     * This runs the same statement as deleteById.
     */
    @Query("DELETE FROM ideen WHERE id = :id")
    suspend fun delete(id: String)
}
