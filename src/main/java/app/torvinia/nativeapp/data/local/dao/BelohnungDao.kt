package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.BelohnungEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BelohnungDao {
    /**
     * Inactive rewards (aktiv = 0, the soft delete) are hidden. The cheapest reward comes first.
     */
    @Query("SELECT * FROM belohnungen WHERE dynamikId = :dynamikId AND aktiv = 1 ORDER BY punkteKosten ASC")
    fun observeActiveByDynamik(dynamikId: String): Flow<List<BelohnungEntity>>

    /**
     * Unlike the list query, this also emits inactive rows. It emits null only after the hard
     * delete below.
     */
    @Query("SELECT * FROM belohnungen WHERE id = :id LIMIT 1")
    fun observeById(id: String): Flow<BelohnungEntity?>

    /**
     * An upsert updates the row in place on an id clash, so every column is overwritten,
     * pendingSync included.
     */
    @Upsert
    suspend fun upsert(b: BelohnungEntity)

    @Upsert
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
        "SELECT * FROM belohnungen WHERE pending_sync != 0",
    )
    suspend fun getPending(): List<BelohnungEntity>

    @Query("DELETE FROM belohnungen WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM belohnungen")
    suspend fun clearAll()
}
