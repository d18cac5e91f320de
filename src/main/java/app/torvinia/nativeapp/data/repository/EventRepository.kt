/*
 * Keeps events for one dynamik in Room and passes local changes on to the server through an
 * outbox. Reads come only from Room, while syncForDynamik separately pulls the server's rows into
 * Room. create and the three status actions first write the local row with a pending SyncState,
 * then enqueue an outbox entry for the "event-action" edge function. The status actions share
 * outboxAction, which refuses a new action while the event is still unsynced, unless failed outbox
 * rows for it could be cleared.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.dao.EventDao
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.entity.EventEntity
import app.torvinia.nativeapp.data.remote.EventDto
import app.torvinia.nativeapp.data.remote.toEntity
import app.torvinia.nativeapp.data.sync.pendingEntityIds
import app.torvinia.nativeapp.domain.model.EventStatus
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository für Events.
 *
 * Lese-Pfad (observeByDynamik) hängt nur an Room — UIs beobachten lokale Daten,
 * der Server-Roundtrip (syncForDynamik) ist ein separater Schritt.
 *
 * Schreib-Pfad (bestaetigen/absagen/softDelete): in Room direkt auslösen (optimistisches UI-Update),
 * dann eine Outbox-Aktion für die Action-Route anlegen.
 *
 * Conflict-Guard (compare-before-write): ein Sync-Pull überschreibt keinen Eintrag mit
 * ausstehender Outbox-Aktion, damit lokale Änderungen nicht verworfen werden.
 */
@Singleton
class EventRepository @Inject constructor(
    private val supabase: SupabaseClient,
    private val dao: EventDao,
    private val outboxRepository: OutboxRepository,
    private val outboxDao: OutboxDao,
) {
    /**
     * Serves only local rows, so callers see server data only after syncForDynamik has written it.
     */
    fun observeByDynamik(dynamikId: String): Flow<List<EventEntity>> = dao.observeByDynamik(dynamikId)

    /** Server-Pull aller Events einer Dynamik in Room. */
    suspend fun syncForDynamik(dynamikId: String) {
        // Loads all columns of the events whose dynamik_id matches; a network or decode error is
        // not caught here and propagates to the caller.
        val remote = supabase.from("events")
            .select(columns = Columns.ALL) { filter { eq("dynamik_id", dynamikId) } }
            .decodeList<EventDto>()
        val pendingIds = outboxDao.pendingEntityIds()
        // Server rows whose id has outstanding outbox work are dropped, so the local optimistic
        // state is not overwritten.
        val incoming = remote.map { dto -> dto.toEntity() }
            .filter { entity -> entity.id !in pendingIds } // compare-before-write (Conflict-Guard)
        // Only upserts happen, so local rows that the server no longer returns are left as they
        // are.
        dao.upsertAll(incoming)
    }

    /** Erzeugt einen Event direkt lokal (optimistisch) + Outbox. Liefert die neue event-id. */
    suspend fun create(
        dynamikId: String,
        erstelltVon: String,
        userId: String,
        titel: String,
        beschreibung: String?,
        datumMs: Long,
        uhrzeit: String?,
        ort: String?,
        url: String?,
        datumIso: String, // an die Action-Route gereicht
    ): Result<String> = runCatching {
        // The id is generated on the client, so the Room row and the outbox entry can refer to the
        // same event before the server knows it.
        val eventId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        // A new event starts as VORSCHLAG with PENDING_INSERT, and the single timestamp fills all
        // three time fields.
        dao.upsert(
            EventEntity(
                eventId,
                dynamikId,
                erstelltVon,
                titel,
                beschreibung,
                datumMs,
                uhrzeit,
                ort,
                url,
                EventStatus.VORSCHLAG,
                null,
                null,
                null,
                now,
                now,
                now,
                SyncState.PENDING_INSERT,
            )
        )
        // Null optional fields are left out rather than sent as null, and the date goes out as
        // datumIso, not datumMs.
        val payload = buildMap {
            put("action", "create")
            put("titel", titel)
            if (beschreibung != null) put("beschreibung", beschreibung)
            put("datum", datumIso)
            if (uhrzeit != null) put("uhrzeit", uhrzeit)
            if (ort != null) put("ort", ort)
            if (url != null) put("url", url)
        }
        // Uses enqueueCreate, unlike the status actions, which go through enqueueOptimistic.
        outboxRepository.enqueueCreate(
            entityType = "event",
            entityId = eventId,
            edgeFunction = "event-action",
            userId = userId,
            dynamikId = dynamikId,
            payload = payload,
        )
        eventId
    }

    suspend fun bestaetigen(eventId: String): Result<Unit> =
        outboxAction(eventId,
            optimisticUpdate = { e -> e.copy(status = EventStatus.BESTAETIGT, pendingSync = SyncState.PENDING_UPDATE) },
            operation = "confirm",
            payload = mapOf("action" to "confirm", "eventId" to eventId))

    /**
     * ablehnungsGrund is put into the payload even when it is null, unlike the optional fields in
     * create.
     */
    suspend fun absagen(eventId: String, ablehnungsGrund: String?): Result<Unit> =
        outboxAction(eventId,
            optimisticUpdate = { e -> e.copy(status = EventStatus.ABGESAGT, ablehnungsGrund = ablehnungsGrund, pendingSync = SyncState.PENDING_UPDATE) },
            operation = "cancel",
            payload = mapOf("action" to "cancel", "eventId" to eventId, "ablehnungsGrund" to ablehnungsGrund))

    /**
     * The status stays unchanged here; only pendingSync marks the row for deletion.
     */
    suspend fun softDelete(eventId: String): Result<Unit> =
        outboxAction(eventId,
            optimisticUpdate = { e -> e.copy(pendingSync = SyncState.PENDING_DELETE) },
            operation = "delete",
            payload = mapOf("action" to "delete", "eventId" to eventId))

    /**
     * Applies the optimistic update to the Room row, then enqueues the outbox entry. Returns a
     * failure without writing anything if the event is missing or blocked.
     */
    private suspend fun outboxAction(
        eventId: String,
        optimisticUpdate: (EventEntity) -> EventEntity,
        operation: String,
        payload: Map<String, Any?>,
    ): Result<Unit> {
        // Re-Mutation-Guard
        val existing = dao.observeById(eventId).first()
            ?: return Result.failure(IllegalStateException("Event $eventId nicht in Room gefunden"))
        // For example, an earlier confirm left PENDING_UPDATE. If clearing removes 0 rows, the
        // call fails. If it removes 1, the row is reset to SYNCED and the new action proceeds.
        if (existing.pendingSync != SyncState.SYNCED) {
            // Eine laufende Aktion blockiert, solange keine fehlgeschlagene Outbox-Zeile entfernt wurde.
            val cleared = outboxRepository.clearFailedTerminalsForEntity(eventId)
            if (cleared <= 0) return Result.failure(IllegalStateException("Bereits eine andere Aktion am Laufen"))
            // pendingSync nach dem Aufräumen zurücksetzen.
            dao.upsert(existing.copy(pendingSync = SyncState.SYNCED))
        }
        // Re-reads the row so the update builds on the reset row rather than on the stale existing
        // copy.
        val fresh = dao.observeById(eventId).first()
            ?: return Result.failure(IllegalStateException("Event $eventId nicht in Room gefunden"))
        dao.upsert(optimisticUpdate(fresh))
        outboxRepository.enqueueOptimistic(
            edgeFunction = "event-action",
            operation = operation,
            entityType = "event",
            entityId = eventId,
            payload = payload,
        )
        // Success only means the action was stored locally and queued, not that the server
        // accepted it.
        return Result.success(Unit)
    }
}
