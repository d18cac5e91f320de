/*
 * Reads and writes the local table of reward redemptions. Room re-emits the observe flows whenever
 * the table changes, and writes go through upserts. The pending_sync column marks rows that still
 * have to be sent: markPendingSync sets it, getPending lists those rows and clearPendingSync
 * resets it.
 */
package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BelohnungsEinloesungDao {
    /**
     * There is no soft-delete filter here, so every redemption of the dynamic is emitted, newest
     * first.
     */
    @Query("SELECT * FROM belohnungs_einloesungen WHERE dynamikId = :dynamikId ORDER BY eingeloestAm DESC")
    fun observeByDynamik(dynamikId: String): Flow<List<BelohnungsEinloesungEntity>>

    /**
     * Emits null while no row carries this id, and again after clearAll.
     */
    @Query("SELECT * FROM belohnungs_einloesungen WHERE id = :id")
    fun observeById(id: String): Flow<BelohnungsEinloesungEntity?>

    @Upsert
    suspend fun upsert(b: BelohnungsEinloesungEntity)

    @Upsert
    suspend fun upsertAll(items: List<BelohnungsEinloesungEntity>)

    @Query(
        "UPDATE belohnungs_einloesungen SET pending_sync = :state " +
            "WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE belohnungs_einloesungen SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    /**
     * NULL and 0 both count as nothing to send, and any other state value is returned.
     */
    @Query(
        "SELECT * FROM belohnungs_einloesungen WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<BelohnungsEinloesungEntity>

    @Query("DELETE FROM belohnungs_einloesungen")
    suspend fun clearAll()
}
