/*
 * Keeps local copies of dynamik rows and their points in step with the Supabase tables "dynamiken"
 * and "dynamik_punkte", and exposes DAO Flows for the UI to observe. syncForUser pulls every row
 * where the user is dom or sub, then pulls points for those rows. Joining posts straight to the
 * "dynamik-action" edge function. Disconnect and the deleted-ack write the local row first and
 * queue the same edge action through the outbox. Both of those refuse to start while another
 * action on the row is unsettled.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.dao.DynamikDao
import app.torvinia.nativeapp.data.local.dao.DynamikPunkteDao
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.entity.DynamikEntity
import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import app.torvinia.nativeapp.data.remote.DynamikDto
import app.torvinia.nativeapp.data.remote.DynamikPunkteDto
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient
import app.torvinia.nativeapp.data.remote.toEntity
import app.torvinia.nativeapp.data.sync.pendingEntityIds
import app.torvinia.nativeapp.domain.model.DynamikStatus

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Singleton
class DynamikRepository @Inject constructor(
    private val supabase: SupabaseClient,                  // Sync via PostgREST
    private val dynamikDao: DynamikDao,
    private val dynamikPunkteDao: DynamikPunkteDao,
    private val edgeFunctionClient: EdgeFunctionClient,    // Joins gehen über Edge.
    private val outboxRepository: OutboxRepository,        // Disconnect / Ack ueber Outbox
    private val outboxDao: OutboxDao,
) {

    fun observeActiveForUser(userId: String): Flow<DynamikEntity?> =
        dynamikDao.observeActiveForUser(userId)

    fun observeDomDeletedForSub(userId: String): Flow<DynamikEntity?> =
        dynamikDao.observeDomDeletedForSub(userId)

    fun observePendingForDom(domUserId: String): Flow<DynamikEntity?> =
        dynamikDao.observePendingForDom(domUserId)

    fun observeBondHistorieFuerDom(domUserId: String): Flow<List<DynamikEntity>> =
        dynamikDao.observeBondHistorieFuerDom(domUserId)

    fun observePunkte(dynamikId: String): Flow<DynamikPunkteEntity?> =
        dynamikPunkteDao.observeByDynamik(dynamikId)

    /**
     * Remote rows are upserted locally, so rows that vanished on the server are not removed here.
     */
    suspend fun syncForUser(userId: String) {
        val remote = supabase.from("dynamiken").select {
            filter {
                or {
                    eq("dom_user_id", userId)
                    eq("sub_user_id", userId)
                }
            }
        }.decodeList<DynamikDto>()
        // Read the pending IDs after fetching, so a row whose outbox action is still open, even
        // one queued during the request, keeps its optimistic local state.
        val pendingIds = outboxDao.pendingEntityIds()
        // Einträge mit offenen Outbox-Aktionen nicht vom Server überschreiben
        val accepted = remote.map { it.toEntity() }.filterNot { it.id in pendingIds }
        // If A and B come back and A has an open outbox action, only B is written, so A's
        // optimistic state survives until its action settles.
        dynamikDao.upsertAll(accepted)

        // An empty result skips the points query.
        if (remote.isEmpty()) return
        // Ids come from all remote rows, not only the accepted ones, so points are still refreshed
        // for a row skipped as pending.
        val dynamikIds = remote.map { it.id }
        val punkte = supabase.from("dynamik_punkte").select {
            filter { isIn("dynamik_id", dynamikIds) }
        }.decodeList<DynamikPunkteDto>().map { it.toEntity() }
        dynamikPunkteDao.upsertAll(punkte)
    }

    suspend fun joinBond(code: String) {
        // The code is trimmed and upper-cased, so " ab12 " is sent as "AB12". Nothing is written
        // locally; the joined row arrives with a later sync.
        val body = DynamikActionBody(action = "join", code = code.trim().uppercase())
        edgeFunctionClient.post(
            name = "dynamik-action",
            encodedBody = edgeFunctionClient.json.encodeToString(DynamikActionBody.serializer(), body),
        )
    }

    /** Disconnect via Outbox. */
    suspend fun disconnect(dynamikId: String, grund: String?): Result<Unit> {
        val entity = dynamikDao.observeById(dynamikId).first()
            ?: return Result.failure(IllegalStateException("Dynamik $dynamikId nicht in Room"))
        // A row not SYNCED may only proceed if clearing its failed terminal outbox entries removed
        // at least one. A count of zero means an action is still running, so the call fails.
        if (entity.pendingSync != SyncState.SYNCED) {
            val cleared = outboxRepository.clearFailedTerminalsForEntity(dynamikId)
            if (cleared <= 0) return Result.failure(IllegalStateException("Bereits eine andere Aktion am Laufen"))
            dynamikDao.upsert(entity.copy(pendingSync = SyncState.SYNCED))
        }
        // Re-read so the ENDED copy starts from the stored row, including the SYNCED reset just
        // written.
        val current = dynamikDao.observeById(dynamikId).first()
            ?: return Result.failure(IllegalStateException("Dynamik $dynamikId nicht in Room"))
        // Optimistic local end. PENDING_UPDATE makes a second disconnect or ack fail until the
        // outbox clears the row.
        dynamikDao.upsert(
            current.copy(
                status = DynamikStatus.ENDED,
                beendetAm = System.currentTimeMillis(),
                trennungsGrund = grund,
                pendingSync = SyncState.PENDING_UPDATE,
            ),
        )
        // grund may be null, and the null is passed on in the payload.
        val payload = mapOf("action" to "disconnect", "grund" to grund)
        outboxRepository.enqueueOptimistic(
            "dynamik-action", "disconnect", "dynamik", dynamikId, payload,
        )
        return Result.success(Unit)
    }

    /** Ack des DOM-deleted Events via Outbox. */
    suspend fun ackDomDeleted(dynamikId: String): Result<Unit> {
        val entity = dynamikDao.observeById(dynamikId).first()
            ?: return Result.failure(IllegalStateException("Dynamik $dynamikId nicht in Room"))
        // Same guard as in disconnect: proceed only after failed terminal entries were cleared.
        if (entity.pendingSync != SyncState.SYNCED) {
            val cleared = outboxRepository.clearFailedTerminalsForEntity(dynamikId)
            if (cleared <= 0) return Result.failure(IllegalStateException("Bereits eine andere Aktion am Laufen"))
            dynamikDao.upsert(entity.copy(pendingSync = SyncState.SYNCED))
        }
        val current = dynamikDao.observeById(dynamikId).first()
            ?: return Result.failure(IllegalStateException("Dynamik $dynamikId nicht in Room"))
        // Marks the sub as notified locally, so the dom-deleted state is treated as handled before
        // the server confirms it.
        dynamikDao.upsert(current.copy(subBenachrichtigt = true, pendingSync = SyncState.PENDING_UPDATE))
        outboxRepository.enqueueOptimistic(
            "dynamik-action", "ack-deleted", "dynamik", dynamikId, mapOf("action" to "ack-deleted"),
        )
        return Result.success(Unit)
    }
}
