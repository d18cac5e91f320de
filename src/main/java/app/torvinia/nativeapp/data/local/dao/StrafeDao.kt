package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StrafeDao {
    /**
     * Active means neither soft-deleted nor completed. Setting completedAt moves a punishment to
     * observeVerlaufByDynamik.
     */
    @Query("SELECT * FROM strafen WHERE dynamikId = :dynamikId AND deletedAt IS NULL AND completedAt IS NULL ORDER BY createdAt DESC")
    fun observeAktiveByDynamik(dynamikId: String): Flow<List<StrafeEntity>>

    // Verlauf-Ansicht: erledigte Strafen.
    @Query("SELECT * FROM strafen WHERE dynamikId = :dynamikId AND deletedAt IS NULL AND completedAt IS NOT NULL ORDER BY completedAt DESC")
    fun observeVerlaufByDynamik(dynamikId: String): Flow<List<StrafeEntity>>

    /**
     * This emits the row whatever its deletedAt and completedAt. It emits null after a hard
     * delete.
     */
    @Query("SELECT * FROM strafen WHERE id = :id")
    fun observeById(id: String): Flow<StrafeEntity?>

    /**
     * REPLACE overwrites every column on an id clash.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(s: StrafeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<StrafeEntity>)

    @Query(
        "UPDATE strafen SET pending_sync = :state " +
            "WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE strafen SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    /**
     * NULL and 0 count as synced. Every other state is pending.
     */
    @Query(
        "SELECT * FROM strafen WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<StrafeEntity>

    /**
     * This is a hard delete. The row vanishes from both active and history lists.
     */
    @Query("DELETE FROM strafen WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM strafen")
    suspend fun clearAll()
}
