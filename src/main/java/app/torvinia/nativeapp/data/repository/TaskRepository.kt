/*
 * Keeps tasks in Room as the only source the UI reads, and moves changes to and from the server in
 * two directions. The sync pull reads the tasks, task_submissions and beweise tables for one
 * dynamik through PostgREST and upserts them into Room, skipping any id that still has a pending
 * outbox entry. User actions first write an optimistic change to the Room row and then enqueue an
 * outbox entry for the "task-action" edge function. The row's pendingSync flag is the shared
 * state: create sets it to PENDING_INSERT, and every other action goes through outboxAction, which
 * sets PENDING_UPDATE and refuses a new action while an earlier one is still unsent.
 */
package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.dao.BeweisDao
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.dao.TaskDao
import app.torvinia.nativeapp.data.local.dao.TaskSubmissionDao
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.data.remote.BeweisDto
import app.torvinia.nativeapp.data.remote.TaskDto
import app.torvinia.nativeapp.data.remote.TaskInsertDto
import app.torvinia.nativeapp.data.remote.TaskSubmissionDto
import app.torvinia.nativeapp.data.remote.toEntity
import app.torvinia.nativeapp.data.sync.pendingEntityIds
import app.torvinia.nativeapp.domain.model.Rhythmus
import app.torvinia.nativeapp.domain.model.Schwierigkeit
import app.torvinia.nativeapp.domain.model.SerieStatus
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.domain.model.TaskTyp
import app.torvinia.nativeapp.ui.util.DateUtil
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Room-first Task-Repository: die UI liest nur aus Room, der Sync-Pull
 * holt die Daten per PostgREST, alle User-Aktionen laufen über die
 * Outbox an die "task-action"-Edge-Function.
 */
@Singleton
class TaskRepository @Inject constructor(
    private val supabase: SupabaseClient,
    private val taskDao: TaskDao,
    private val submissionDao: TaskSubmissionDao,
    private val beweisDao: BeweisDao,
    private val outboxRepository: OutboxRepository,
    /** Liefert beim Sync-Pull die IDs mit ausstehenden Outbox-Einträgen. */
    private val outboxDao: OutboxDao,
) {

    /** Offline-first-Lesezugriff: liefert direkt aus Room. */
    fun observeByDynamik(dynamikId: String): Flow<List<TaskEntity>> =
        taskDao.observeByDynamik(dynamikId)

    /** Inklusive soft-gelöschter Tasks. */
    fun observeAllIncludingDeleted(dynamikId: String): Flow<List<TaskEntity>> =
        taskDao.observeAllIncludingDeleted(dynamikId)

    /** Tasks einer Dynamik nach Status. */
    fun observeByDynamikAndStatus(dynamikId: String, status: TaskStatus): Flow<List<TaskEntity>> =
        taskDao.observeByDynamikAndStatus(dynamikId, status)

    /** Abgelaufene Tasks mit Strafe aus den letzten 30 Tagen, rein lokal gefiltert. */
    fun observeRecentExpiredWithPenalty(dynamikId: String): Flow<List<TaskEntity>> {
        // The cutoff is 30 days back in milliseconds (30 × 86,400,000 = 2,592,000,000), taken from
        // the device clock at call time, so the window does not move while the Flow is collected.
        val cutoff = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000
        return taskDao.observeRecentExpiredWithPenalty(dynamikId, cutoff)
    }

    /**
     * Inside this class the same Flow is read with first() as a one-shot lookup of the current
     * row.
     */
    fun observeById(id: String): Flow<TaskEntity?> = taskDao.observeById(id)

    /**
     * Offline-first-Create: die Task landet sofort in Room (mit
     * `pendingSync = 1`), dann wird die Erstellung über die Outbox als
     * CREATE-Eintrag (`action: create`) an die "task-action"-Edge-Function
     * eingereiht. Die `id` wird client-seitig generiert.
     *
     * @param insert der Erstell-Payload.
     * @param userId aktueller Benutzer, wird für den CREATE-Outbox-Eintrag
     *   benötigt.
     */
    suspend fun create(insert: TaskInsertDto, userId: String = ""): Result<String> = runCatching {
        // This one id keys the Room row and the outbox entry, and it is the value the Result
        // returns on success.
        val taskId = UUID.randomUUID().toString()
        // A single timestamp feeds erstelltAm, aktualisiertAm and the fallback due date, so all
        // three agree.
        val now = System.currentTimeMillis()
        // Ohne gültiges Datum: eine Woche ab jetzt
        val faellig = DateUtil.isoStringToEpochMilli(insert.faelligkeitsdatum)
            ?: (now + 7L * 24 * 60 * 60 * 1000)
        // valueOf throws on an unknown name, and runCatching turns that into MEDIUM. Only the
        // local row gets this fallback: the payload below still sends the raw string.
        val schwierigkeit = runCatching { Schwierigkeit.valueOf(insert.schwierigkeit) }
            .getOrDefault(Schwierigkeit.MEDIUM)
        // Unknown type names become REGULAR locally by the same pattern.
        val taskTyp = runCatching { TaskTyp.valueOf(insert.taskTyp) }
            .getOrDefault(TaskTyp.REGULAR)
        // The row is written before the outbox entry. If the upsert throws, the outer runCatching
        // returns a failure and nothing is enqueued. If the enqueue throws, the row stays in Room
        // with PENDING_INSERT and the caller still gets a failure.
        taskDao.upsert(
            TaskEntity(
                id = taskId,
                dynamikId = insert.dynamikId,
                erstelltVon = insert.erstelltVon,
                titel = insert.titel,
                beschreibung = insert.beschreibung,
                faelligkeitsdatum = faellig,
                schwierigkeit = schwierigkeit,
                punkteWert = insert.punkteWert,
                strafePunkte = insert.strafePunkte,
                massnahmeText = insert.massnahmeText,
                beweisPflicht = insert.beweisPflicht,
                status = TaskStatus.PENDING,
                taskTyp = taskTyp,
                vorlageId = null,
                rhythmus = insert.rhythmus?.let { r -> runCatching { Rhythmus.valueOf(r) }.getOrNull() },
                serieStatus = insert.serieStatus?.let { s ->
                    runCatching { SerieStatus.valueOf(s) }.getOrNull()
                },
                strafGrund = insert.strafGrund,
                erstelltAm = now,
                aktualisiertAm = now,
                abgelaufenAm = null,
                syncedAt = 0L,
                pendingSync = SyncState.PENDING_INSERT,
            )
        )
        // The payload carries the raw insert strings, not the parsed enums or epoch values. Null
        // optional fields are left out rather than sent as null, and the task id travels
        // separately as entityId.
        val payload = buildMap {
            put("action", "create")
            put("dynamikId", insert.dynamikId)
            put("titel", insert.titel)
            insert.beschreibung?.let { put("beschreibung", it) }
            put("faelligkeitsdatum", insert.faelligkeitsdatum)
            put("schwierigkeit", insert.schwierigkeit)
            put("punkteWert", insert.punkteWert)
            put("strafePunkte", insert.strafePunkte)
            insert.massnahmeText?.let { put("massnahmeText", it) }
            put("beweisPflicht", insert.beweisPflicht)
            put("taskTyp", insert.taskTyp)
            insert.rhythmus?.let { put("rhythmus", it) }
            insert.serieStatus?.let { put("serieStatus", it) }
            insert.strafGrund?.let { put("strafGrund", it) }
        }
        // This is the only action that uses enqueueCreate. Every later action on the task goes
        // through enqueueOptimistic in outboxAction.
        outboxRepository.enqueueCreate(
            entityType = "task",
            entityId = taskId,
            edgeFunction = "task-action",
            userId = userId,
            dynamikId = insert.dynamikId,
            payload = payload,
        )
        taskId
    }

    /** Sync-Pull für eine Dynamik (Task + Einreichungen + Beweise). */
    suspend fun syncForDynamik(dynamikId: String) {
        // The query reads every task row of the dynamik in one request, and the server rows are
        // mapped to entities before filtering.
        val tasks = supabase.from("tasks")
            .select { filter { eq("dynamik_id", dynamikId) } }
            .decodeList<TaskDto>()
        // Zeilen mit ausstehender lokaler Änderung werden nicht überschrieben.
        val pending = outboxDao.pendingEntityIds()
        // The pending set is read after the fetch, so an outbox entry added meanwhile still
        // protects its row.
        taskDao.upsertAll(tasks.map { it.toEntity() }.filter { it.id !in pending })

        // Ids come from the full server list, including rows skipped above, so submissions of
        // locally pending tasks are still pulled.
        val taskIds = tasks.map { it.id }
        // With no tasks there can be no submissions or beweise, so the two dependent queries are
        // skipped.
        if (taskIds.isEmpty()) return

        val submissions = supabase.from("task_submissions")
            .select { filter { isIn("task_id", taskIds) } }
            .decodeList<TaskSubmissionDto>()
        // The same pending set guards submissions; it holds ids of any entity type, so the filter
        // only works because ids are compared as plain strings.
        submissionDao.upsertAll(submissions.map { it.toEntity() }.filter { it.id !in pending })

        val submissionIds = submissions.map { it.id }
        // The beweise query depends on submission ids, so an empty list ends the pull here.
        if (submissionIds.isEmpty()) return

        val beweise = supabase.from("beweise")
            .select { filter { isIn("submission_id", submissionIds) } }
            .decodeList<BeweisDto>()
        // Beweise rows with a pending outbox entry are also kept as they are locally.
        beweisDao.upsertAll(beweise.map { it.toEntity() }.filter { it.id !in pending })
    }

    /** Setzt eine Task direkt lokal auf PENDING_REVIEW. */
    suspend fun markPendingReviewLocally(taskId: String) {
        // A missing row is ignored silently rather than reported.
        val task = taskDao.observeById(taskId).first() ?: return
        // This is a local-only change with no outbox entry, so pendingSync keeps its value: an
        // unsent create or action still blocks later actions.
        taskDao.upsert(task.copy(status = TaskStatus.PENDING_REVIEW))
    }

    /**
     * Submit optimistically moves the task to PENDING_REVIEW. The proof fields go only into the
     * payload and only when they are non-null.
     */
    suspend fun submit(
        taskId: String,
        beweisInhalt: String? = null,
        beweisTyp: String? = null,
    ): Result<Unit> {
        val payload = buildMap {
            put("action", "submit")
            put("taskId", taskId)
            beweisInhalt?.let { put("beweisInhalt", it) }
            beweisTyp?.let { put("beweisTyp", it) }
        }
        return outboxAction(
            taskId = taskId,
            optimisticUpdate = { it.copy(status = TaskStatus.PENDING_REVIEW, pendingSync = SyncState.PENDING_UPDATE) },
            edgeFunction = "task-action",
            operation = "submit",
            payload = payload,
        )
    }

    /**
     * Approve shows COMPLETED at once. manualWithoutProof is sent only when true, so a false value
     * is the same as leaving the key out.
     */
    suspend fun approve(
        taskId: String,
        kommentar: String? = null,
        manualWithoutProof: Boolean = false,
    ): Result<Unit> {
        val payload = buildMap {
            put("action", "approve")
            put("taskId", taskId)
            kommentar?.let { put("kommentar", it) }
            if (manualWithoutProof) put("manualWithoutProof", true)
        }
        return outboxAction(
            taskId = taskId,
            optimisticUpdate = { it.copy(status = TaskStatus.COMPLETED, pendingSync = SyncState.PENDING_UPDATE) },
            edgeFunction = "task-action",
            operation = "approve",
            payload = payload,
        )
    }

    /**
     * The rejection reason is sent as rejectionGrund and is not stored on the local row.
     */
    suspend fun reject(taskId: String, grund: String): Result<Unit> {
        val payload = mapOf(
            "action" to "reject",
            "taskId" to taskId,
            "rejectionGrund" to grund,
        )
        return outboxAction(
            taskId = taskId,
            optimisticUpdate = { it.copy(status = TaskStatus.REJECTED, pendingSync = SyncState.PENDING_UPDATE) },
            edgeFunction = "task-action",
            operation = "reject",
            payload = payload,
        )
    }

    /**
     * Requesting proof sets beweisPflicht locally as well as the status, so the UI shows proof as
     * required before the server confirms it.
     */
    suspend fun requestProof(taskId: String): Result<Unit> {
        val payload = mapOf(
            "action" to "request-proof",
            "taskId" to taskId,
        )
        return outboxAction(
            taskId = taskId,
            optimisticUpdate = {
                it.copy(beweisPflicht = true, status = TaskStatus.BEWEIS_ANGEFORDERT, pendingSync = SyncState.PENDING_UPDATE)
            },
            edgeFunction = "task-action",
            operation = "request-proof",
            payload = payload,
        )
    }

    /**
     * The row stays in Room with status DELETED, so observeAllIncludingDeleted still returns it.
     */
    suspend fun softDelete(taskId: String): Result<Unit> {
        val payload = mapOf(
            "action" to "soft-delete",
            "taskId" to taskId,
        )
        return outboxAction(
            taskId = taskId,
            optimisticUpdate = { it.copy(status = TaskStatus.DELETED, pendingSync = SyncState.PENDING_UPDATE) },
            edgeFunction = "task-action",
            operation = "soft-delete",
            payload = payload,
        )
    }

    /**
     * The date is checked before anything else. An unparsable string returns a failure without
     * touching Room or the outbox, while a valid one is sent unchanged as a string and stored
     * locally as epoch milliseconds.
     */
    suspend fun reactivate(taskId: String, neuesFaelligkeitsdatum: String): Result<Unit> {
        val newDate = DateUtil.isoStringToEpochMilli(neuesFaelligkeitsdatum)
            ?: return Result.failure(IllegalArgumentException("Ungültiges Datum"))
        val payload = mapOf(
            "action" to "reactivate",
            "taskId" to taskId,
            "neuesFaelligkeitsdatum" to neuesFaelligkeitsdatum,
        )
        // syncedAt is reset so the reactivated row counts as not yet synced.
        return outboxAction(
            taskId = taskId,
            optimisticUpdate = {
                it.copy(
                    faelligkeitsdatum = newDate,
                    status = TaskStatus.PENDING,
                    syncedAt = 0L,
                    pendingSync = SyncState.PENDING_UPDATE,
                )
            },
            edgeFunction = "task-action",
            operation = "reactivate",
            payload = payload,
        )
    }

    /**
     * Wendet [optimisticUpdate] lokal an und reiht die Aktion in die Outbox
     * ein. Ist `pendingSync` bereits gesetzt, werden zunächst gescheiterte
     * Outbox-Einträge der Task aufgeräumt; gibt es keine, wird die Aktion
     * abgewiesen.
     */
    private suspend fun outboxAction(
        taskId: String,
        optimisticUpdate: (TaskEntity) -> TaskEntity,
        edgeFunction: String,
        operation: String,
        payload: Map<String, Any?>,
    ): Result<Unit> {
        // Unlike create, outboxAction has no runCatching, so exceptions from the DAO or the outbox
        // propagate to the caller instead of becoming Result.failure.
        val snapshot = taskDao.observeById(taskId).first()
            ?: return Result.failure(IllegalStateException("Task $taskId nicht in Room gefunden"))
        // Rule: a task may have only one unsent action. Any pendingSync other than SYNCED,
        // including PENDING_INSERT from an unsent create, blocks the action.
        if (snapshot.pendingSync != SyncState.SYNCED) {
            // Example: a task left at PENDING_UPDATE whose submit entry ended as failed gives a
            // count of 1. The row is reset to SYNCED and the new action goes ahead, while a count
            // of 0 means the earlier entry is still live, so the action is refused.
            if (outboxRepository.clearFailedTerminalsForEntity(taskId) > 0) {
                taskDao.upsert(snapshot.copy(pendingSync = SyncState.SYNCED)) // pendingSync zurücksetzen
            } else {
                return Result.failure(IllegalStateException("Bereits eine andere Aktion am Laufen"))
            }
        }

        // Nach einem möglichen Reset neu lesen.
        val freshSnapshot = taskDao.observeById(taskId).first()
            ?: return Result.failure(IllegalStateException("Task $taskId nicht in Room gefunden"))
        // The update is applied to the re-read row, so the reset pendingSync is not written back.
        // Each optimistic update sets its own PENDING_UPDATE.
        taskDao.upsert(optimisticUpdate(freshSnapshot))
        // The enqueue runs after the local write. If it throws, the optimistic row stays in Room
        // with pendingSync set and no outbox entry behind it.
        outboxRepository.enqueueOptimistic(
            edgeFunction = edgeFunction,
            operation = operation,
            entityType = "task",
            entityId = taskId,
            payload = payload,
        )
        // Success means only that the change is stored locally and queued, not that the edge
        // function has accepted it.
        return Result.success(Unit)
    }
}
