/*
 * Holds one points row per dynamic, observed as a single nullable value and written by upserts.
 * This DAO has no pending_sync helpers.
 */
package app.torvinia.nativeapp.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DynamikPunkteDao {
    /**
     * Emits null until a row for the dynamic exists.
     */
    @Query("SELECT * FROM dynamik_punkte WHERE dynamikId = :dynamikId")
    fun observeByDynamik(dynamikId: String): Flow<DynamikPunkteEntity?>

    /**
     * The upsert overwrites the stored points row as a whole.
     */
    @Upsert
    suspend fun upsert(d: DynamikPunkteEntity)

    @Upsert
    suspend fun upsertAll(items: List<DynamikPunkteEntity>)

    @Query("DELETE FROM dynamik_punkte")
    suspend fun clearAll()
}
