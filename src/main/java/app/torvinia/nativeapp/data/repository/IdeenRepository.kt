/*
 * Keeps a local Room copy of ideas for each dynamik in step with the Supabase "ideen" table, and
 * sends every local change through an outbox. Reads come straight from the DAO as flows.
 * syncForDynamik pulls the server rows and upserts them, skipping ids that still have outbox
 * entries. create, update, setErledigt and delete each write the changed entity to Room with a
 * pending sync state first, then enqueue the matching "ideen-action" payload. The unread count
 * joins a last-seen value from AppPreferences with a DAO query.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.dao.IdeeDao
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.entity.IdeeEntity
import app.torvinia.nativeapp.data.remote.IdeeDto
import app.torvinia.nativeapp.data.remote.toEntity
import app.torvinia.nativeapp.data.sync.pendingEntityIds
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

@Singleton
class IdeenRepository @Inject constructor(
    private val supabase: SupabaseClient,
    internal val dao: IdeeDao,
    private val outboxRepository: OutboxRepository,
    private val outboxDao: OutboxDao,
    private val appPrefs: AppPreferences
) {
    fun observeAlle(dynamikId: String): Flow<List<IdeeEntity>> =
        dao.observeAlleByDynamik(dynamikId)

    fun observeById(id: String): Flow<IdeeEntity?> = dao.observeById(id)

    /**
     * flatMapLatest cancels the running count query whenever a new lastSeen value arrives, so the
     * count follows the newest last-seen value.
     */
    fun observeUngelesenCount(dynamikId: String, meineUserId: String): Flow<Int> =
        appPrefs.getIdeenLastSeen(dynamikId).flatMapLatest { lastSeen ->
            dao.observeUngelesenCount(dynamikId, meineUserId, lastSeen)
        }

    // Einträge mit ausstehenden lokalen Änderungen werden vom Server-Stand nicht überschrieben.
    suspend fun syncForDynamik(dynamikId: String) {
        // The server filters on the dynamik_id column, so only rows for this dynamik are fetched.
        val dtos = supabase.from("ideen").select {
            filter { eq("dynamik_id", dynamikId) }
        }.decodeAs<List<IdeeDto>>()
        // The pending ids are read after the server request, so an item queued during the request
        // is in this set.
        val pendingIds = outboxDao.pendingEntityIds()
        // Example: the server returns A, B and C, and B has an outbox entry, so only A and C are
        // upserted and the local edits to B stay.
        val ohneLokaleAenderungen = dtos.map { it.toEntity() }.filter { it.id !in pendingIds }
        dao.upsertAll(ohneLokaleAenderungen)
    }

    // Legt den Eintrag sofort lokal an (pendingSync = 1, Anlegen) und reiht das Anlegen in die Outbox ein.
    suspend fun create(
        dynamikId: String,
        erstelltVon: String,
        userId: String,
        titel: String,
        beschreibung: String?
    ): Result<String> = runCatching {
        // The id is made on the device, so the Room row and the outbox entry share it before the
        // server has the row; it is also the success value.
        val id = UUID.randomUUID().toString()
        val jetzt = System.currentTimeMillis()
        dao.upsert(
            IdeeEntity(
                id = id,
                dynamikId = dynamikId,
                erstelltVon = erstelltVon,
                titel = titel,
                beschreibung = beschreibung,
                erledigt = false,
                erledigtAm = null,
                erstelltAm = jetzt,
                aktualisiertAm = jetzt,
                pendingSync = SyncState.PENDING_INSERT
            )
        )
        // beschreibung is left out of the map when null, while update always sends the key, even
        // with a null value.
        val payload = buildMap<String, Any?> {
            put("action", "create")
            put("dynamikId", dynamikId)
            put("titel", titel)
            if (beschreibung != null) put("beschreibung", beschreibung)
        }
        outboxRepository.enqueueCreate("idee", id, "ideen-action", userId, dynamikId, payload)
        id
    }

    /**
     * update replaces both titel and beschreibung, so passing null clears the description locally
     * and in the payload.
     */
    suspend fun update(id: String, titel: String, beschreibung: String?): Result<Unit> =
        outboxAction(id, { it.copy(titel = titel, beschreibung = beschreibung, aktualisiertAm = System.currentTimeMillis(), pendingSync = SyncState.PENDING_UPDATE) }, "update", mapOf("action" to "update", "ideeId" to id, "titel" to titel, "beschreibung" to beschreibung))

    /**
     * Marking as done stamps erledigtAm with the same time as aktualisiertAm; undoing it sets
     * erledigtAm to null.
     */
    suspend fun setErledigt(id: String, erledigt: Boolean): Result<Unit> =
        outboxAction(id, { val jetzt = System.currentTimeMillis(); it.copy(erledigt = erledigt, erledigtAm = if (erledigt) jetzt else null, aktualisiertAm = jetzt, pendingSync = SyncState.PENDING_UPDATE) }, "setErledigt", mapOf("action" to "setErledigt", "ideeId" to id, "erledigt" to erledigt))

    /**
     * The row is not removed here; it is only flagged PENDING_DELETE.
     */
    suspend fun delete(id: String): Result<Unit> =
        outboxAction(id, { it.copy(pendingSync = SyncState.PENDING_DELETE) }, "delete", mapOf("action" to "delete", "ideeId" to id))

    // Wendet die Änderung optimistisch in Room an und reiht sie in die Outbox ein.
    // Läuft bereits eine Aktion für den Eintrag, geht es nur weiter, wenn fehlgeschlagene
    // Outbox-Einträge dafür entfernt werden konnten.
    private suspend fun outboxAction(
        ideeId: String,
        optimisticUpdate: (IdeeEntity) -> IdeeEntity,
        operation: String,
        payload: Map<String, Any?>
    ): Result<Unit> {
        // first() takes the current Room value once instead of collecting the flow.
        val idea = dao.observeById(ideeId).first()
            ?: return Result.failure(IllegalStateException("Eintrag $ideeId nicht in Room gefunden"))
        if (idea.pendingSync != SyncState.SYNCED) {
            // Example: a row in PENDING_UPDATE with one failed outbox entry gives geloescht = 1,
            // so it is reset to SYNCED and the new action goes ahead. A result of 0 means no
            // failed entry was cleared, so the call is refused.
            val geloescht = outboxRepository.clearFailedTerminalsForEntity(ideeId)
            if (geloescht <= 0) return Result.failure(IllegalStateException("Bereits eine andere Aktion am Laufen"))
            dao.upsert(idea.copy(pendingSync = SyncState.SYNCED))
        }
        // Frisch aus Room lesen, da `idea` nach dem Zurücksetzen von pendingSync veraltet sein kann.
        val frisch = dao.observeById(ideeId).first()
            ?: return Result.failure(IllegalStateException("Eintrag $ideeId nicht in Room gefunden"))
        dao.upsert(optimisticUpdate(frisch))
        // Room is written before the enqueue. Exceptions from these calls are not caught here and
        // reach the caller instead of becoming a failed Result.
        outboxRepository.enqueueOptimistic("ideen-action", operation, "idee", ideeId, payload)
        return Result.success(Unit)
    }
}
