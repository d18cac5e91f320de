package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.torvinia.nativeapp.data.local.entity.BelohnungEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BelohnungDao {
    /**
     * Rows with deletedAt set are hidden. The newest reward comes first.
     */
    @Query("SELECT * FROM belohnungen WHERE dynamikId = :dynamikId AND deletedAt IS NULL ORDER BY createdAt DESC")
    fun observeActiveByDynamik(dynamikId: String): Flow<List<BelohnungEntity>>

    /**
     * Unlike the list query, this also emits soft-deleted rows. It emits null only after the hard
     * delete below.
     */
    @Query("SELECT * FROM belohnungen WHERE id = :id")
    fun observeById(id: String): Flow<BelohnungEntity?>

    /**
     * REPLACE drops and reinserts the row on an id clash, so every column is overwritten,
     * pendingSync included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(b: BelohnungEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<BelohnungEntity>)

    @Query(
        "UPDATE belohnungen SET pending_sync = :state " +
            "WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE belohnungen SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    /**
     * Both NULL and 0 mean synced. Any other state value counts as pending.
     */
    @Query(
        "SELECT * FROM belohnungen WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<BelohnungEntity>

    @Query("DELETE FROM belohnungen WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM belohnungen")
    suspend fun clearAll()
}
