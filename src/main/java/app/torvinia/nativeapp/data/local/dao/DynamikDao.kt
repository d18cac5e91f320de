package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.DynamikEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DynamikDao {
    /**
     * A user can match as dom or as sub. Only ACTIVE rows count, and if several exist only the
     * most recently created one is emitted.
     */
    @Query(
        "SELECT * FROM dynamiken WHERE (domUserId = :userId OR subUserId = :userId) " +
            "AND status = 'ACTIVE' ORDER BY erstelltAm DESC LIMIT 1",
    )
    fun observeActiveForUser(userId: String): Flow<DynamikEntity?>

    /**
     * This is a one-shot read. observeById below emits again on every change to the table.
     */
    @Query("SELECT * FROM dynamiken WHERE id = :id LIMIT 1")
    suspend fun byId(id: String): DynamikEntity?

    @Query("SELECT * FROM dynamiken WHERE id = :id LIMIT 1")
    fun observeById(id: String): Flow<DynamikEntity?>

    // Letzte vom Dom geloeschte Dynamik des Subs
    @Query(
        "SELECT * FROM dynamiken WHERE subUserId = :userId AND status = 'ENDED' AND domDeleted = 1 " +
            "AND subBenachrichtigt = 0 ORDER BY erstelltAm DESC LIMIT 1",
    )
    /**
     * Once subBenachrichtigt is set, the row is no longer emitted.
     */
    fun observeDomDeletedForSub(userId: String): Flow<DynamikEntity?>

    // Offene Dynamik des Doms (noch kein Sub), traegt den Einladungscode
    @Query(
        "SELECT * FROM dynamiken WHERE domUserId = :domUserId AND status = 'PENDING' " +
            "ORDER BY erstelltAm DESC LIMIT 1",
    )
    fun observePendingForDom(domUserId: String): Flow<DynamikEntity?>

    // Bond-Historie fuer den Dom
    @Query(
        "SELECT * FROM dynamiken WHERE domUserId = :domUserId AND status = 'ENDED' " +
            "ORDER BY beendetAm DESC LIMIT 10",
    )
    fun observeBondHistorieFuerDom(domUserId: String): Flow<List<DynamikEntity>>

    /**
     * The upsert overwrites the whole row on an id clash, including pendingSync.
     */
    @Upsert
    suspend fun upsert(d: DynamikEntity)

    @Upsert
    suspend fun upsertAll(items: List<DynamikEntity>)

    // Sync-Helfer
    @Query(
        "UPDATE dynamiken SET pending_sync = :state " +
            "WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE dynamiken SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    /**
     * NULL and 0 both count as synced. Any other state is pending.
     */
    @Query(
        "SELECT * FROM dynamiken WHERE pending_sync != 0",
    )
    suspend fun getPending(): List<DynamikEntity>

    @Query("DELETE FROM dynamiken")
    suspend fun clearAll()
}
