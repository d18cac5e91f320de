/*
 * Keeps a local Room copy of the rewards and redemptions of one dynamik in step with Supabase, and
 * sends every write through the outbox instead of calling the server directly. Reads are Flows
 * straight from the DAOs. syncForDynamik pulls both tables by dynamik_id and upserts them, but
 * skips rows that still have open outbox entries. Each write first changes the local row
 * optimistically with a pending SyncState, then queues a payload for the `belohnung-action` edge
 * function.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.dao.BelohnungDao
import app.torvinia.nativeapp.data.local.dao.BelohnungsEinloesungDao
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.entity.BelohnungEntity
import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity
import app.torvinia.nativeapp.data.remote.BelohnungDto
import app.torvinia.nativeapp.data.remote.BelohnungsEinloesungDto
import app.torvinia.nativeapp.data.remote.toEntity
import app.torvinia.nativeapp.data.sync.pendingEntityIds
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Belohnung-Repository. Anlegen/Löschen/Einlösen/Bestätigen laufen über die
 * Outbox an `belohnung-action`.
 *
 * Charakter-Übergreifende Sicht (alle Member sehen alle Belohnungen einer Dynamik):
 * Sync filtert nach dynamik_id, NICHT nach ownerId.
 */
@Singleton
class BelohnungRepository @Inject constructor(
    private val supabase: SupabaseClient,
    private val belohnungDao: BelohnungDao,
    private val einloesungDao: BelohnungsEinloesungDao,
    private val outboxRepository: OutboxRepository,
    private val outboxDao: OutboxDao,
) {
    fun observeActiveByDynamik(dynamikId: String): Flow<List<BelohnungEntity>> =
        belohnungDao.observeActiveByDynamik(dynamikId)

    fun observeEinloesungenByDynamik(dynamikId: String): Flow<List<BelohnungsEinloesungEntity>> =
        einloesungDao.observeByDynamik(dynamikId)

    /**
     * One pendingIds snapshot filters both the reward list and the redemption list, so the ids of
     * both entity types are checked against the same set.
     */
    suspend fun syncForDynamik(dynamikId: String) {
        val remote = supabase.from("belohnungen")
            .select { filter { eq("dynamik_id", dynamikId) } }
            .decodeList<BelohnungDto>()
        // Einträge mit offenen Outbox-Aktionen werden vom Remote-Stand nicht überschrieben.
        val pendingIds = outboxDao.pendingEntityIds()
        // Example: if the remote returns A and B and B has an open outbox entry, only A is
        // upserted, and B keeps its local optimistic state. Nothing here deletes local rows that
        // are missing remotely.
        val safeRemote = remote.map { it.toEntity() }.filterNot { it.id in pendingIds }
        belohnungDao.upsertAll(safeRemote)

        val remoteEinloesungen = supabase.from("belohnungs_einloesungen")
            .select { filter { eq("dynamik_id", dynamikId) } }
            .decodeList<BelohnungsEinloesungDto>()
        val safeEinloesungen = remoteEinloesungen.map { it.toEntity() }.filterNot { it.id in pendingIds }
        einloesungDao.upsertAll(safeEinloesungen)
    }

    suspend fun create(
        dynamikId: String,
        erstelltVon: String,
        userId: String,
        titel: String,
        beschreibung: String?,
        punkteKosten: Int,
    ): Result<String> = runCatching {
        // The id is made on the client, so the local row, the outbox entry and the returned Result
        // share it before the server has seen it.
        val id = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        val entity = BelohnungEntity(
            id = id, dynamikId = dynamikId, erstelltVon = erstelltVon,
            titel = titel, beschreibung = beschreibung, punkteKosten = punkteKosten,
            aktiv = true, erstelltAm = now, syncedAt = 0L, pendingSync = SyncState.PENDING_INSERT,
        )
        // The row is written before the enqueue. If the enqueue throws, runCatching returns a
        // failure, but the row stays in Room as PENDING_INSERT.
        belohnungDao.upsert(entity)
        val payload = buildMap<String, Any?> {
            put("action", "create")
            put("titel", titel)
            // When beschreibung is null, the key is left out of the payload rather than sent as
            // null.
            if (beschreibung != null) put("beschreibung", beschreibung)
            put("punkteKosten", punkteKosten)
        }
        outboxRepository.enqueueCreate(
            entityType = "belohnung",
            entityId = id,
            edgeFunction = "belohnung-action",
            userId = userId,
            dynamikId = dynamikId,
            payload = payload,
        )
        id
    }

    /**
     * Redeeming only marks the reward PENDING_UPDATE. No redemption row is created locally, so it
     * only shows up after a later sync.
     */
    suspend fun einloesen(belohnungId: String): Result<Unit> = outboxBelohnungAction(
        belohnungId = belohnungId,
        optimisticUpdate = { it.copy(pendingSync = SyncState.PENDING_UPDATE) },
        operation = "redeem",
        payload = mapOf("action" to "redeem", "belohnungId" to belohnungId),
    )

    /**
     * The row stays in Room with aktiv set to false, and its outbox id keeps sync from bringing it
     * back to active.
     */
    suspend fun softDelete(belohnungId: String): Result<Unit> = outboxBelohnungAction(
        belohnungId = belohnungId,
        optimisticUpdate = { it.copy(aktiv = false, pendingSync = SyncState.PENDING_DELETE) },
        operation = "delete",
        payload = mapOf("action" to "delete", "belohnungId" to belohnungId),
    )

    /**
     * Follows the same gate, optimistic write and enqueue steps as outboxBelohnungAction, but for
     * a redemption, and it stamps bestaetigtAm locally.
     */
    suspend fun einloesungBestaetigen(einloesungId: String): Result<Unit> {
        val current = einloesungDao.observeById(einloesungId).first()
            ?: return Result.failure(IllegalStateException("Einlösung $einloesungId nicht in Room gefunden"))
        // A row that is not SYNCED gets a new action only if clearing its failed terminal outbox
        // entries removes at least one. Example: after a failed confirm, cleared is 1, the row is
        // reset to SYNCED and the method goes on. If cleared is 0, an action is still queued, so
        // it fails.
        if (current.pendingSync != SyncState.SYNCED) {
            val cleared = outboxRepository.clearFailedTerminalsForEntity(einloesungId)
            if (cleared > 0) einloesungDao.upsert(current.copy(pendingSync = SyncState.SYNCED))
            else return Result.failure(IllegalStateException("Bereits eine andere Aktion am Laufen"))
        }
        // Reads the row again so the optimistic write starts from what Room holds after a possible
        // reset.
        val fresh = einloesungDao.observeById(einloesungId).first()
            ?: return Result.failure(IllegalStateException("Einlösung $einloesungId nicht in Room gefunden"))
        val now = System.currentTimeMillis()
        einloesungDao.upsert(
            fresh.copy(bestaetigtAm = now, pendingSync = SyncState.PENDING_UPDATE),
        )
        val payload = mapOf("action" to "confirm", "einloesungId" to einloesungId)
        outboxRepository.enqueueOptimistic(
            edgeFunction = "belohnung-action",
            operation = "confirm",
            entityType = "belohnungs_einloesung",
            entityId = einloesungId,
            payload = payload,
        )
        return Result.success(Unit)
    }

    /**
     * Shared path for reward actions: the caller's optimisticUpdate sets the local change, and
     * operation and payload go unchanged to the outbox.
     */
    private suspend fun outboxBelohnungAction(
        belohnungId: String,
        optimisticUpdate: (BelohnungEntity) -> BelohnungEntity,
        operation: String,
        payload: Map<String, Any?>,
    ): Result<Unit> {
        val current = belohnungDao.observeById(belohnungId).first()
            ?: return Result.failure(IllegalStateException("Belohnung $belohnungId nicht in Room gefunden"))
        if (current.pendingSync != SyncState.SYNCED) {
            val cleared = outboxRepository.clearFailedTerminalsForEntity(belohnungId)
            if (cleared > 0) belohnungDao.upsert(current.copy(pendingSync = SyncState.SYNCED))
            else return Result.failure(IllegalStateException("Bereits eine andere Aktion am Laufen"))
        }
        val fresh = belohnungDao.observeById(belohnungId).first()
            ?: return Result.failure(IllegalStateException("Belohnung $belohnungId nicht in Room gefunden"))
        // Unlike enqueueCreate, the enqueueOptimistic call gets no userId or dynamikId.
        belohnungDao.upsert(optimisticUpdate(fresh))
        outboxRepository.enqueueOptimistic(
            edgeFunction = "belohnung-action",
            operation = operation,
            entityType = "belohnung",
            entityId = belohnungId,
            payload = payload,
        )
        return Result.success(Unit)
    }
}
