/*
 * Reads point entries for a dynamik. The observe methods pass through Flows from the local DAO.
 * syncForDynamik fetches that dynamik's rows from the Supabase table punkt_eintraege, maps each
 * DTO to an entity and upserts them locally, so observers see the new data.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.dao.PunktEintragDao
import app.torvinia.nativeapp.data.local.entity.PunktEintragEntity
import app.torvinia.nativeapp.data.remote.PunktEintragDto
import app.torvinia.nativeapp.data.remote.toEntity
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Repository fuer Punkteintraege. KEIN Schreib-API.
 *
 * Dieses Repository bietet AUSSCHLIESSLICH Lesen + Sync.
 */
@Singleton
class PunkteRepository @Inject constructor(
    private val supabase: SupabaseClient,
    private val dao: PunktEintragDao,
) {
    fun observeByDynamik(dynamikId: String): Flow<List<PunktEintragEntity>> =
        dao.observeByDynamik(dynamikId)

    fun observeWochenSumme(dynamikId: String, since: Long): Flow<Int> =
        dao.observeWochenSumme(dynamikId, since)

    fun observeAnzahl(dynamikId: String): Flow<Int> = dao.observeAnzahl(dynamikId)

    /** Pullt Eintraege einer Dynamik vom Server und speichert sie lokal. */
    suspend fun syncForDynamik(dynamikId: String) {
        // The only filter is the dynamik id, so the whole set is loaded in one request.
        val rows = supabase.from("punkt_eintraege").select {
            filter { eq("dynamik_id", dynamikId) }
        }.decodeList<PunktEintragDto>()
        // Existing rows are updated, not duplicated; nothing here removes local rows missing on
        // the server.
        dao.upsertAll(rows.map { it.toEntity() })
    }

}
