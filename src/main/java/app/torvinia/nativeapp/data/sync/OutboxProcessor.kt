package app.torvinia.nativeapp.data.sync

import app.torvinia.nativeapp.data.local.OutboxState
import app.torvinia.nativeapp.data.local.dao.BelohnungDao
import app.torvinia.nativeapp.data.local.dao.BelohnungsEinloesungDao
import app.torvinia.nativeapp.data.local.dao.DynamikDao
import app.torvinia.nativeapp.data.local.dao.EventDao
import app.torvinia.nativeapp.data.local.dao.IdeeDao
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.dao.StrafeDao
import app.torvinia.nativeapp.data.local.dao.TaskDao
import app.torvinia.nativeapp.data.local.entity.OutboxEntry
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient
import app.torvinia.nativeapp.data.remote.EdgeFunctionException
import app.torvinia.nativeapp.data.repository.BelohnungRepository
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.EventRepository
import app.torvinia.nativeapp.data.repository.IdeenRepository
import app.torvinia.nativeapp.data.repository.StrafeRepository
import app.torvinia.nativeapp.data.repository.TaskRepository
import app.torvinia.nativeapp.data.repository.UserRepository

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Sends pending CRUD operations from the outbox to their matching Edge Functions.
 *
 * Error classification:
 *   - 409 on ANY operation → treated as SUCCESS. Clear pendingSync, delete the outbox row.
 *   - 404 on 'create'      → TERMINAL; delete the local row and mark the entry failed.
 *   - 404 on follow-up op  → TRANSIENT; back off with attempts++ until attempts run out.
 *   - Any other 4xx (except 401, 404 and 409) → TERMINAL; roll back sync flags.
 *   - Everything else (network errors, 401, 5xx) → TRANSIENT; backoff with attempts++.
 */
@Singleton
class OutboxProcessor @Inject constructor(
    private val outboxDao: OutboxDao,
    private val edgeFunctionClient: EdgeFunctionClient,
    private val taskRepository: TaskRepository,
    private val strafeRepository: StrafeRepository,
    private val eventRepository: EventRepository,
    private val belohnungRepository: BelohnungRepository,
    private val ideenRepository: IdeenRepository,
    private val dynamikRepository: DynamikRepository,
    private val userRepository: UserRepository,
    private val taskDao: TaskDao,
    private val strafeDao: StrafeDao,
    private val eventDao: EventDao,
    private val belohnungDao: BelohnungDao,
    private val einloesungDao: BelohnungsEinloesungDao,
    private val ideeDao: IdeeDao,
    private val dynamikDao: DynamikDao,
    private val supabase: SupabaseClient,
) {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Stale threshold: 3 days. An entry in state 4 older than this is given up
     * and its local row removed.
     */
    private val staleThresholdMs = 3L * 24 * 60 * 60 * 1000L  // 259_200_000

    // ─── Public API ──────────────────────────────────────────────────────────

    /**
     * Fetch all entries ready for sync (backoff elapsed) and process them
     * sequentially.
     */
    suspend fun processAll() {
        val now = System.currentTimeMillis()
        val entries = outboxDao.getReady(now)
        entries.forEach { entry -> processOne(entry) }
    }

    enum class Outcome { SUCCESS, TRANSIENT_ERROR, TERMINAL_ERROR }

    /**
     * Process a single outbox entry.
     * Returns the [Outcome]; the outbox row has already been updated.
     */
    suspend fun processOne(entry: OutboxEntry): Outcome {
        val now = System.currentTimeMillis()

        // Stale entry in state 4 → give up immediately, remove the local row
        // and the outbox entry before the state is changed.
        if (entry.state == OutboxState.FAILED_TERMINAL) {
            // Age counts from createdAt, not the last attempt: an entry created 4 days ago is
            // 345,600,000 ms old, above the 259,200,000 ms threshold.
            val ageMs = now - entry.createdAt
            if (ageMs > staleThresholdMs) {
                // The local row is deleted (a dynamik's or Einlösung's flag cleared) whatever the
                // operation, since onTerminalCreate does not check it. No failed outbox row is kept
                // here, unlike the 'create' 404 path.
                onTerminalCreate(entry)
                outboxDao.delete(entry.id)
                return Outcome.TERMINAL_ERROR
            }
        }

        // State 1 is set before the request. Every outcome below then either deletes the outbox
        // row or rewrites it as an attempt or a terminal failure.
        outboxDao.setState(entry.id, OutboxState.IN_PROGRESS)

        val payloadObject = json.parseToJsonElement(entry.payloadJson).jsonObject

        // Any throwable from post lands in the else branch. Only EdgeFunctionException carries an
        // httpCode, so plain network errors fall through to the retry path.
        val result = runCatching {
            edgeFunctionClient.post(
                name = entry.edgeFunction,
                encodedBody = edgeFunctionClient.json.encodeToString(JsonObject.serializer(), payloadObject),
            )
        }

        // pendingSync on the entity is cleared before the outbox row is deleted, so the entity is
        // never left flagged pending with no outbox row behind it.
        return if (result.isSuccess) {
            onSuccess(entry)
            outboxDao.delete(entry.id)
            Outcome.SUCCESS
        } else {
            val exception = result.exceptionOrNull()
            when {
                // ── 409: conflict — treat as success ──
                is409(exception) -> {
                    onSuccess(entry)
                    outboxDao.delete(entry.id)
                    Outcome.SUCCESS
                }

                // ── 404 on create ──
                isCreate404(entry, exception) -> {
                    onTerminalCreate(entry)
                    // Unlike the stale path, the outbox row is kept, marked failed, with its
                    // reason prefixed "bond_ended:".
                    outboxDao.markFailedTerminal(
                        entry.id,
                        "bond_ended:${exception?.message ?: "404"}",
                        System.currentTimeMillis(),
                    )
                    Outcome.TERMINAL_ERROR
                }

                // ── 404 on follow-up op: retry with backoff ──
                isFollowUp404(entry, exception) -> {
                    // attempts counts failed tries: an entry at 2 is stored as 3 here and the
                    // delay is looked up for 2, the tries before this one (the first waits 30 s).
                    val nextAttempt = entry.attempts + 1
                    val delay = OutboxBackoff.nextDelayMs(entry.attempts)
                    // A null delay ends retries, and the entry becomes terminal like any other
                    // rejection.
                    if (delay == null) {
                        outboxDao.markFailedTerminal(
                            entry.id,
                            "Konnte nicht synchronisiert werden — bitte später erneut versuchen",
                            System.currentTimeMillis(),
                        )
                        onTerminal(entry)
                        Outcome.TERMINAL_ERROR
                    } else {
                        val lastAt = System.currentTimeMillis()
                        // nextAt reads the clock again, so it can trail lastAt + delay by a few
                        // milliseconds.
                        val nextAt = System.currentTimeMillis() + delay
                        outboxDao.markAttempt(entry.id, nextAttempt, lastAt, exception?.message, nextAt)
                        Outcome.TRANSIENT_ERROR
                    }
                }

                // ── Terminal 4xx (non-401/409, non-404) ──
                isTerminalError(entry, exception) -> {
                    // Marked terminal first: onTerminal's re-pull skips entities whose entry is still in state 1.
                    outboxDao.markFailedTerminal(
                        entry.id,
                        exception?.message ?: "Server-Ablehnung",
                        System.currentTimeMillis(),
                    )
                    onTerminal(entry)
                    Outcome.TERMINAL_ERROR
                }

                // ── Everything else: retry with backoff until attempts run out ──
                else -> {
                    val nextAttempt = entry.attempts + 1
                    val delay = OutboxBackoff.nextDelayMs(entry.attempts)
                    if (delay == null) {
                        outboxDao.markFailedTerminal(
                            entry.id,
                            "Maximale Versuche erreicht",
                            System.currentTimeMillis(),
                        )
                        onTerminal(entry)
                        Outcome.TERMINAL_ERROR
                    } else {
                        val lastAt = System.currentTimeMillis()
                        val nextAt = System.currentTimeMillis() + delay
                        outboxDao.markAttempt(entry.id, nextAttempt, lastAt, exception?.message, nextAt)
                        Outcome.TRANSIENT_ERROR
                    }
                }
            }
        }
    }

    // ─── Private helpers ─────────────────────────────────────────────────────

    private suspend fun onSuccess(entry: OutboxEntry) {
        // An unknown entityType matches no branch and clears nothing; the outbox row is still
        // deleted by the caller. A sent delete of an event or idea removes the row (the server
        // deleted it, so no pull brings it back or removes it).
        when (entry.entityType) {
            "event"               -> if (entry.operation == "delete") eventDao.delete(entry.entityId) else eventDao.clearPendingSync(entry.entityId)
            "dynamik"             -> dynamikDao.clearPendingSync(entry.entityId)
            "task"                -> taskDao.clearPendingSync(entry.entityId)
            "strafe"              -> strafeDao.clearPendingSync(entry.entityId)
            "belohnung"           -> belohnungDao.clearPendingSync(entry.entityId)
            "idee"                -> if (entry.operation == "delete") ideeDao.delete(entry.entityId) else ideeDao.clearPendingSync(entry.entityId)
            "belohnungs_einloesung" -> einloesungDao.clearPendingSync(entry.entityId)
        }
    }

    /**
     * Non-create failures keep the local row. Clearing pendingSync then re-pulling lets the
     * server's version overwrite the local edit.
     */
    private suspend fun onTerminal(entry: OutboxEntry) {
        // 'create' failures go through onTerminalCreate, which deletes the local row.
        if (entry.operation == "create") {
            onTerminalCreate(entry)
            return
        }
        // Clear pendingSync, then re-pull the parent collection so the local
        // state matches the server's; sync failures are ignored.
        when (entry.entityType) {
            "task"                -> {
                taskDao.clearPendingSync(entry.entityId)
                // If the row is gone or has no dynamikId, onTerminal returns without a re-pull.
                // The pendingSync flag was already cleared above.
                val dynamikId = taskDao.observeById(entry.entityId).first()?.dynamikId ?: return
                // runCatching drops sync failures, so a failed re-pull never changes the outcome
                // already chosen by the caller.
                runCatching { taskRepository.syncForDynamik(dynamikId) }
            }
            "strafe"              -> {
                strafeDao.clearPendingSync(entry.entityId)
                val dynamikId = strafeDao.observeById(entry.entityId).first()?.dynamikId ?: return
                runCatching { strafeRepository.syncForDynamik(dynamikId) }
            }
            "event"               -> {
                eventDao.clearPendingSync(entry.entityId)
                val dynamikId = eventDao.observeById(entry.entityId).first()?.dynamikId ?: return
                runCatching { eventRepository.syncForDynamik(dynamikId) }
            }
            "belohnung"           -> {
                belohnungDao.clearPendingSync(entry.entityId)
                val dynamikId = belohnungDao.observeById(entry.entityId).first()?.dynamikId ?: return
                runCatching { belohnungRepository.syncForDynamik(dynamikId) }
            }
            "idee"                -> {
                ideeDao.clearPendingSync(entry.entityId)
                val dynamikId = ideeDao.observeById(entry.entityId).first()?.dynamikId ?: return
                runCatching { ideenRepository.syncForDynamik(dynamikId) }
            }
            "dynamik"             -> {
                dynamikDao.clearPendingSync(entry.entityId)
                // Re-pulling dynamiken needs the signed-in user. With no session or no local user
                // record, only the flag is cleared.
                val authId = supabase.auth.currentUserOrNull()?.id ?: return
                val user = userRepository.byAuthId(authId) ?: return
                runCatching { dynamikRepository.syncForUser(user.id) }
            }
            "belohnungs_einloesung" -> einloesungDao.clearPendingSync(entry.entityId)
        }
    }

    /**
     * Deletes the local row of the entry's entity instead of just clearing
     * pendingSync. Used for terminal 'create' failures and stale entries.
     * Dynamiken and Einlösungen are server-owned rows: only their flag is cleared.
     */
    private suspend fun onTerminalCreate(entry: OutboxEntry) {
        when (entry.entityType) {
            "task"      -> taskDao.delete(entry.entityId)
            "strafe"    -> strafeDao.delete(entry.entityId)
            "event"     -> eventDao.delete(entry.entityId)
            "belohnung" -> belohnungDao.delete(entry.entityId)
            "idee"      -> ideeDao.delete(entry.entityId)
            "dynamik"   -> dynamikDao.clearPendingSync(entry.entityId)
            "belohnungs_einloesung" -> einloesungDao.clearPendingSync(entry.entityId)
        }
    }

    /** 409 on any operation → conflict, treat as success. */
    private fun is409(ex: Throwable?): Boolean =
        ex is EdgeFunctionException && ex.httpCode == 409

    /** 404 on a 'create' operation. */
    private fun isCreate404(entry: OutboxEntry, ex: Throwable?): Boolean =
        entry.operation == "create" && ex is EdgeFunctionException && ex.httpCode == 404

    /** 404 on any follow-up operation. */
    private fun isFollowUp404(entry: OutboxEntry, ex: Throwable?): Boolean =
        entry.operation != "create" && ex is EdgeFunctionException && ex.httpCode == 404

    /**
     * True when the exception is a 4xx other than 401, 404 and 409.
     */
    private fun isTerminalError(entry: OutboxEntry, ex: Throwable?): Boolean {
        if (ex !is EdgeFunctionException) return false
        val code = ex.httpCode
        // 400, 403 and 422 are terminal, and 401 is retried. Codes of 500 and above, and any code
        // below 400, also return false here.
        if (code !in 400..499) return false
        return code != 401 && code != 409 && code != 404
    }
}
