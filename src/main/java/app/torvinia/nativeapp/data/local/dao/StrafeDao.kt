package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface StrafeDao {
    /**
     * Active means status AKTIV or ERLEDIGT_SUB. Any other status moves a punishment to
     * observeVerlaufByDynamik.
     */
    @Query("SELECT * FROM strafen WHERE dynamikId = :dynamikId AND status IN ('AKTIV','ERLEDIGT_SUB') ORDER BY erstelltAm ASC")
    fun observeAktiveByDynamik(dynamikId: String): Flow<List<StrafeEntity>>

    // Verlauf-Ansicht: abgeschlossene und geloeschte Strafen, die letzten 10.
    @Query("SELECT * FROM strafen WHERE dynamikId = :dynamikId AND status NOT IN ('AKTIV','ERLEDIGT_SUB') " +
        "ORDER BY COALESCE(abgeschlossenAm, erledigtAm, erstelltAm) DESC LIMIT 10")
    fun observeVerlaufByDynamik(dynamikId: String): Flow<List<StrafeEntity>>

    /**
     * This emits the row whatever its status. It emits null after a hard
     * delete.
     */
    @Query("SELECT * FROM strafen WHERE id = :id LIMIT 1")
    fun observeById(id: String): Flow<StrafeEntity?>

    /**
     * The upsert overwrites every column on an id clash.
     */
    @Upsert
    suspend fun upsert(s: StrafeEntity)

    @Upsert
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
        "SELECT * FROM strafen WHERE pending_sync != 0",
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
