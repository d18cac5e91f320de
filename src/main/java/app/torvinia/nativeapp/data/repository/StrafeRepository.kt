/*
 * Keeps punishments ("Strafen") in Room and sends changes through an outbox, so local writes never
 * wait for the server. Reads come from Room flows, and syncForDynamik fills Room from the server
 * table. create and the three status actions first write the row locally, then queue an outbox
 * entry for the "strafe-action" edge function. Rows that still have queued outbox entries are
 * protected from server data during sync, so local changes are not overwritten before they are
 * sent.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.dao.StrafeDao
import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import app.torvinia.nativeapp.data.remote.StrafeDto
import app.torvinia.nativeapp.data.remote.toEntity
import app.torvinia.nativeapp.data.sync.pendingEntityIds
import app.torvinia.nativeapp.domain.model.StrafeStatus
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Strafe-Repository (offline-first).
 *
 * Schreibaktionen (create/erledigt/freigabe/delete) werden lokal in Room
 * angewendet und über die Outbox (`strafe-action`, `OutboxRepository`) eingereiht.
 */
@Singleton
class StrafeRepository @Inject constructor(
    private val supabase: SupabaseClient,
    private val dao: StrafeDao,
    private val outboxRepository: OutboxRepository,
    private val outboxDao: OutboxDao,
) {
    /**
     * Emits a new list whenever Room changes the matching rows, including after sync or an
     * optimistic update.
     */
    fun observeAktiveByDynamik(dynamikId: String): Flow<List<StrafeEntity>> =
        dao.observeAktiveByDynamik(dynamikId)

    fun observeVerlaufByDynamik(dynamikId: String): Flow<List<StrafeEntity>> =
        dao.observeVerlaufByDynamik(dynamikId)

    /**
     * Takes no step to remove local rows that the server no longer returns; it only inserts or
     * replaces.
     */
    suspend fun syncForDynamik(dynamikId: String) {
        // Fetches every server row whose dynamik_id equals the given ID. Errors from the request
        // or decoding are not caught here, so they reach the caller.
        val remote = supabase.from("strafen")
            .select { filter { eq("dynamik_id", dynamikId) } }
            .decodeList<StrafeDto>()
        // Read the pending IDs after fetching, so rows queued while the request ran are known
        // before any server data is written.
        val pendingIds = outboxDao.pendingEntityIds()
        // Example: the server returns A, B and C while B has a pending outbox entry. Only A and C
        // are written, and B keeps its local state.
        dao.upsertAll(remote.map { it.toEntity() }.filter { it.id !in pendingIds })
    }

    /** Legt eine neue Strafe lokal an und reiht sie in die Outbox ein. */
    suspend fun create(
        dynamikId: String,
        erstelltVon: String,
        userId: String,
        titel: String,
        grund: String,
        beschreibung: String?,
    ): Result<String> = runCatching {
        // The ID is made on the device, so the Room row and the outbox entry share it before the
        // server knows the row.
        val newId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        // Arguments are positional, so their order must match the StrafeEntity constructor. The
        // same now value fills two timestamp slots.
        val entity = StrafeEntity(
            newId,
            dynamikId,
            erstelltVon,
            titel,
            grund,
            beschreibung,
            StrafeStatus.AKTIV,
            now,
            null,
            null,
            false,
            now,
            SyncState.PENDING_INSERT,
        )
        // Any exception here or in the enqueue below is caught by runCatching and returned as a
        // failure.
        dao.upsert(entity)
        val payload = buildMap<String, Any> {
            put("action", "create")
            put("titel", titel)
            put("grund", grund)
            // A null description is left out of the payload instead of being stored, since the map
            // only holds non-null values.
            if (beschreibung != null) put("beschreibung", beschreibung)
        }
        outboxRepository.enqueueCreate(
            entityType = "strafe",
            entityId = newId,
            edgeFunction = "strafe-action",
            userId = userId,
            dynamikId = dynamikId,
            payload = payload,
        )
        newId
    }

    /** "Erledigt" über die Outbox. */
    suspend fun erledigt(strafeId: String): Result<Unit> =
        outboxAction(
            strafeId,
            optimisticUpdate = { it.copy(status = StrafeStatus.ERLEDIGT_SUB, pendingSync = SyncState.PENDING_UPDATE) },
            operation = "erledigt",
            payload = mapOf("action" to "erledigt", "strafeId" to strafeId),
        )

    /** "Freigeben" über die Outbox. */
    suspend fun freigabe(strafeId: String): Result<Unit> =
        outboxAction(
            strafeId,
            optimisticUpdate = { it.copy(status = StrafeStatus.ABGESCHLOSSEN, pendingSync = SyncState.PENDING_UPDATE) },
            operation = "freigabe",
            payload = mapOf("action" to "freigabe", "strafeId" to strafeId),
        )

    /** "Löschen" (soft) über die Outbox. */
    suspend fun softDelete(strafeId: String): Result<Unit> =
        outboxAction(
            strafeId,
            optimisticUpdate = { it.copy(status = StrafeStatus.DELETED, pendingSync = SyncState.PENDING_UPDATE) },
            operation = "delete",
            payload = mapOf("action" to "delete", "strafeId" to strafeId),
        )

    /**
     * Shared by erledigt, freigabe and softDelete. They differ only in the new status, the
     * operation name and the payload.
     */
    private suspend fun outboxAction(
        strafeId: String,
        optimisticUpdate: (StrafeEntity) -> StrafeEntity,
        operation: String,
        payload: Map<String, Any>,
    ): Result<Unit> {
        // first() takes the current Room value once. If the row is missing, nothing is changed or
        // queued.
        val entity = dao.observeById(strafeId).first()
            ?: return Result.failure(IllegalStateException("Strafe $strafeId nicht in Room gefunden"))
        // Steht bereits eine Synchronisierung aus, geht es nur weiter, wenn fehlgeschlagene
        // terminale Outbox-Einträge für diese Strafe entfernt werden konnten.
        if (entity.pendingSync != SyncState.SYNCED && outboxRepository.clearFailedTerminalsForEntity(strafeId) <= 0) {
            // Example: the row is PENDING_UPDATE and no failed entries could be cleared, so the
            // count is 0. The new action is refused.
            return Result.failure(IllegalStateException("Bereits eine andere Aktion am Laufen"))
        }
        // Resets the sync state after failed entries were cleared, so the re-read below starts
        // from SYNCED.
        if (entity.pendingSync != SyncState.SYNCED) dao.upsert(entity.copy(pendingSync = SyncState.SYNCED))
        // Frisch nachlesen: kein veralteter `entity`-Snapshot.
        val refreshed = dao.observeById(strafeId).first()
            ?: return Result.failure(IllegalStateException("Strafe $strafeId nicht in Room gefunden"))
        // Writes the new status to Room before it is queued, so observers see it at once.
        dao.upsert(optimisticUpdate(refreshed))
        outboxRepository.enqueueOptimistic(
            edgeFunction = "strafe-action",
            operation = operation,
            entityType = "strafe",
            entityId = strafeId,
            payload = payload,
        )
        return Result.success(Unit)
    }
}
