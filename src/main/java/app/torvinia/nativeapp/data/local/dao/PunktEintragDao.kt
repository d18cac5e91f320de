/*
 * Stores point entries per dynamic and derives counts and sums from them in SQL. The observe flows
 * re-emit on every change to punkt_eintraege, and pending_sync marks entries that are still to be
 * sent.
 */
package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.PunktEintragEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PunktEintragDao {
    @Query("SELECT * FROM punkt_eintraege WHERE dynamikId = :dynamikId ORDER BY erstelltAm DESC")
    fun observeByDynamik(dynamikId: String): Flow<List<PunktEintragEntity>>

    /**
     * Counts all entries of the dynamic, whatever their pending_sync state.
     */
    @Query("SELECT COUNT(*) FROM punkt_eintraege WHERE dynamikId = :dynamikId")
    fun observeAnzahl(dynamikId: String): Flow<Int>

    /**
     * COALESCE turns the NULL sum of no matching rows into 0. The since bound is inclusive, so an
     * entry at exactly since counts: entries of 5 and 3 points at or after since give 8, and no
     * entries give 0.
     */
    @Query(
        "SELECT COALESCE(SUM(punkte), 0) FROM punkt_eintraege " +
            "WHERE dynamikId = :dynamikId AND erstelltAm >= :since",
    )
    fun observeWochenSumme(dynamikId: String, since: Long): Flow<Int>

    /**
     * The upsert overwrites the whole entry on an id clash, pendingSync included.
     */
    @Upsert
    suspend fun upsert(p: PunktEintragEntity)

    @Upsert
    suspend fun upsertAll(items: List<PunktEintragEntity>)

    @Query(
        "UPDATE punkt_eintraege SET pending_sync = :state " +
            "WHERE id = :id",
    )
    suspend fun markPendingSync(id: String, state: Int)

    @Query(
        "UPDATE punkt_eintraege SET pending_sync = 0 WHERE id = :id",
    )
    suspend fun clearPendingSync(id: String)

    @Query(
        "SELECT * FROM punkt_eintraege WHERE pending_sync IS NOT NULL AND pending_sync != 0",
    )
    suspend fun getPending(): List<PunktEintragEntity>

    @Query("DELETE FROM punkt_eintraege")
    suspend fun clearAll()
}
