package app.torvinia.nativeapp.ui.aufgaben

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.local.dao.BeweisDao
import app.torvinia.nativeapp.data.local.dao.TaskSubmissionDao
import app.torvinia.nativeapp.data.local.entity.BeweisEntity
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity
import app.torvinia.nativeapp.data.remote.BeweisCrypto
import app.torvinia.nativeapp.data.remote.BeweisKeyResponse
import app.torvinia.nativeapp.data.remote.BeweisPresignDownloadResponse
import app.torvinia.nativeapp.data.remote.BeweisPresignRequest
import app.torvinia.nativeapp.data.remote.BeweisPresignResponse
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient
import app.torvinia.nativeapp.data.remote.VideoCompressor
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.PunkteRepository
import app.torvinia.nativeapp.data.repository.TaskRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class AufgabeDetailViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    internal val taskRepo: TaskRepository,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val punkteRepo: PunkteRepository,
    internal val submissionDao: TaskSubmissionDao,
    internal val beweisDao: BeweisDao,
    internal val edgeFunctionClient: EdgeFunctionClient,
) : ViewModel() {

    // Zwischengespeicherter Beweis-Schluessel und sein Ablaufzeitpunkt (epoch ms)
    private var cachedKey: String? = null
    private var cachedKeyExpiresMs: Long = 0L

    /**
     * loading starts as true until the task flow emits for the first time.
     */
    internal val _state = MutableStateFlow(AufgabeDetailUiState(loading = true))
    val state: StateFlow<AufgabeDetailUiState> = _state.asStateFlow()

    private val taskIdFlow = MutableStateFlow<String?>(null)

    // Reaktiver Flow der Submissions fuer die aktuelle Task-ID.
    private val submissionsFlow: Flow<List<TaskSubmissionEntity>> = taskIdFlow.transformLatest { taskId ->
        TaskSubmissionsFlatMapLatest(this@AufgabeDetailViewModel).invoke(this, taskId)
    }

    private val beweiseFlow: StateFlow<Map<String, List<BeweisEntity>>> = submissionsFlow.transformLatest { submissions ->
        BeweiseFlatMapLatest(this@AufgabeDetailViewModel).invoke(this, submissions)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    init {
        // Task, Submissions und Beweise reaktiv in den State uebernehmen
        viewModelScope.launch {
            // Before load is called, taskIdFlow is null and flowOf(null) emits at once. So
            // loading turns false with task = null.
            taskIdFlow.transformLatest { taskId -> TaskFlatMapLatest(this@AufgabeDetailViewModel).invoke(this, taskId) }
                .collect(TaskStateCollector(this@AufgabeDetailViewModel))
        }
        viewModelScope.launch { submissionsFlow.collect(SubmissionStateCollector(this@AufgabeDetailViewModel)) }
        viewModelScope.launch { beweiseFlow.collect(BeweisStateCollector(this@AufgabeDetailViewModel)) }
    }

    fun load(taskId: String) {
        // Changing the id makes every flatMapLatest drop the old task's DAO flows and follow the
        // new one.
        taskIdFlow.value = taskId
        viewModelScope.launch {
            // Without a signed-in user or matching user row, rolle stays unset and no sync
            // happens.
            val userInfo = supabase.auth.currentUserOrNull() ?: return@launch
            val user = userRepo.byAuthId(userInfo.id) ?: return@launch
            _state.update { it.copy(rolle = user.rolle) }
            // Tasks der aktiven Dynamik synchronisieren; Sync-Fehler werden still ignoriert.
            val dynamik = dynamikRepo.observeActiveForUser(user.id).first() ?: return@launch
            // Only the task sync is wrapped. A missing active Dynamik simply ends the coroutine.
            runCatching { taskRepo.syncForDynamik(dynamik.id) }
        }
    }

    /** Task direkt als erledigt melden (kein Beweis). Optional mit Freitext. */
    fun submitAlsErledigt(beweisText: String?) {
        val task = _state.value.task ?: return
        val taskId = task.id
        // Whitespace-only text counts as no text, and then beweisType is null too.
        val cleanText = beweisText?.trim()?.takeIf { it.isNotBlank() }
        viewModelScope.launch {
            val result = taskRepo.submit(
                taskId = taskId,
                beweisInhalt = cleanText,
                beweisTyp = if (cleanText != null) "TEXT" else null,
            )
            handleActionResult(result)
        }
    }

    /**
     * Task mit Bild/Video-Nachweis melden: komprimieren, verschluesseln, hochladen.
     *
     * Ablauf: Key-Abruf → Verschlüsselung → Upload.
     * Schlaegt ein Upload-Versuch fehl, wird ein detaillierter Fehler angezeigt.
     */
    fun submitMitMedien(beweisText: String?, items: List<MediaItem>, context: Context) {
        val task = _state.value.task ?: return
        val taskId = task.id
        // With no media this falls back to a plain submit. actionLoading is never set on that path.
        if (items.isEmpty()) {
            submitAlsErledigt(beweisText)
            return
        }
        _state.update { it.copy(actionLoading = true, error = null) }
        viewModelScope.launch {
            // 1. Erst den Task-Eintrag anlegen
            val submitResult = submitMitBeweis(
                taskId = taskId,
                beweisText = beweisText?.trim()?.takeIf { it.isNotBlank() },
                beweisType = "MEDIA",
            )
            // From here on a submission exists on the server. Later media failures must cancel it,
            // which happens below.
            val submissionId = submitResult.getOrElse { err ->
                _state.update {
                    it.copy(actionLoading = false, error = err.message ?: "Submit fehlgeschlagen")
                }
                return@launch
            }

            // 2. Encryption-Key vom Server holen (gecacht fuer 55 Minuten)
            val encKeyBase64Url = getOrFetchEncryptionKey()
            if (encKeyBase64Url == null) {
                cancelOrphanSubmission(submissionId, taskId)
                _state.update {
                    it.copy(
                        actionLoading = false,
                        error = "Netzwerkfehler: Verschlüsselungs-Schlüssel konnte nicht " +
                            "abgerufen werden. Bitte Verbindung prüfen und erneut versuchen.",
                    )
                }
                return@launch
            }

            // 3. Jedes Medium: komprimieren, verschluesseln und hochladen
            var fehler: String? = null
            // Stops at the first failed item. A compression failure sets fehler and continues, so
            // the next pass hits the break. Items already uploaded stay uploaded.
            for (item in items) {
                // Abbruch nach Teilfehler
                if (fehler != null) break

                val typ = if (item.mimeType.startsWith("video")) "VIDEO" else "IMAGE"
                val compressed = runCatching {
                    val uri = item.uri
                    if (typ == "VIDEO" && uri != null) {
                        _state.update { it.copy(progressLabel = "Video wird komprimiert…", progressFraction = 0f) }
                        readVideoBytes(VideoCompressor.compress(context, uri) { p -> _state.update { it.copy(progressFraction = p / 100f) } })
                    } else item.bytes
                }.getOrNull()
                if (compressed == null) {
                    fehler = "Medium konnte nicht komprimiert werden."
                    continue
                }

                // AES-256-GCM verschluesseln (Schluessel als Hex, IV und Tag stecken im Ergebnis)
                val encrypted = encryptBytes(compressed, encKeyBase64Url)

                // Upload: presign → PUT → beweis-register
                val uploadResult = runCatching {
                    val presignBody = edgeFunctionClient.json.encodeToString(
                        BeweisPresignRequest.serializer(),
                        BeweisPresignRequest(submissionId, item.mimeType, typ),
                    )
                    val presign = edgeFunctionClient.json.decodeFromString(
                        BeweisPresignResponse.serializer(),
                        edgeFunctionClient.post("beweis-presign", presignBody),
                    )
                    _state.update { it.copy(progressLabel = "Beweis wird hochgeladen…", progressFraction = 0f) }
                    edgeFunctionClient.putEncryptedToStorage(presign.uploadUrl, encrypted) { p ->
                        _state.update { it.copy(progressFraction = p / 100f) }
                    }
                    registerBeweis(this@AufgabeDetailViewModel, presign, submissionId, item, typ, taskId).getOrThrow()
                }
                uploadResult.onFailure { e ->
                    fehler = "Upload fehlgeschlagen (${item.mimeType}): ${e.message}"
                }
            }

            // Any single failure cancels the whole submission, so the user sees the task as not
            // reported.
            if (fehler != null) {
                // Teilfehler: verwaiste Submission via beweis-cancel stornieren
                cancelOrphanSubmission(submissionId, taskId)
                _state.update {
                    it.copy(
                        actionLoading = false,
                        error = "$fehler Die Aufgabe wurde nicht gemeldet.",
                    )
                }
            } else {
                taskRepo.markPendingReviewLocally(taskId)
                _state.update { it.copy(actionLoading = false, error = null) }
            }
            _state.update { it.copy(progressLabel = null, progressFraction = null) }
        }
    }

    /** Direkter task-action submit, der die submissionId sofort liefert (fuer den Medien-Upload). */
    private suspend fun submitMitBeweis(taskId: String, beweisText: String?, beweisType: String): Result<String> = runCatching {
        val body = edgeFunctionClient.json.encodeToString(
            TaskActionRequest.serializer(),
            TaskActionRequest(action = "submit", taskId = taskId, beweisInhalt = beweisText, beweisTyp = beweisType),
        )
        edgeFunctionClient.json.decodeFromString(SubmissionResponse.serializer(), edgeFunctionClient.post("task-action", body)).submissionId
    }

    /**
     * Storniert eine bereits angelegte Submission, wenn der Upload nachtraeglich fehlschlaegt.
     * Ruft die beweis-cancel Edge Function auf; Fehler werden ignoriert.
     */
    private suspend fun cancelOrphanSubmission(subId: String, taskId: String) {
        // Cancel errors are swallowed. The user-facing error is shown either way.
        runCatching {
            val body = edgeFunctionClient.json.encodeToString(
                BeweisCancelRequest.serializer(),
                BeweisCancelRequest(submissionId = subId, taskId = taskId),
            )
            edgeFunctionClient.post("beweis-cancel", body)
        }
    }

    /**
     * Beweis-Encryption-Key vom Server holen (beweis-key).
     *   1. Wenn der Key noch gueltig ist: Cache zurueckgeben.
     *   2. Sonst: frisch vom Server holen und 55 Minuten cachen.
     *   3. Bei Fehler: null zurueckgeben.
     */
    private suspend fun getOrFetchEncryptionKey(): String? {
        val now = System.currentTimeMillis()
        // A cached key is reused only while now is before its expiry. After that a new fetch runs.
        // A failed fetch returns null and leaves the old cache untouched.
        cachedKey?.let { existing ->
            if (now < cachedKeyExpiresMs) return existing
        }
        return runCatching {
            val raw = edgeFunctionClient.get("beweis-key")
            val response = edgeFunctionClient.json.decodeFromString(
                BeweisKeyResponse.serializer(),
                raw,
            )
            cachedKey = response.key
            // 3_300_000 ms is 55 minutes. The expiry is counted from the time taken before the
            // request, so the key is dropped slightly early rather than late.
            cachedKeyExpiresMs = now + 3_300_000L
            response.key
        }.getOrNull()
    }

    /** Beweis-Datei ueber die vorsignierte Download-URL holen und mit dem Beweis-Schluessel entschluesseln. */
    suspend fun loadBeweisBytes(beweis: BeweisEntity): ByteArray {
        val presign = edgeFunctionClient.invoke<BeweisDownloadRequest, BeweisPresignDownloadResponse>(
            "beweis-download", BeweisDownloadRequest(beweis.id),
        )
        val key = getOrFetchEncryptionKey() ?: error("Verschlüsselungs-Schlüssel konnte nicht abgerufen werden")
        val encrypted = withContext(Dispatchers.IO) { java.net.URL(presign.downloadUrl).readBytes() }
        return BeweisCrypto.decryptAesGcm(encrypted, key)
    }

    @kotlinx.serialization.Serializable
    internal data class BeweisDownloadRequest(val beweisId: String)

    /** Supabase Auth-JWT abrufen (fuer den Beweis-Upload). */
    fun authToken(): String? = supabase.auth.currentSessionOrNull()?.accessToken

    /** Admin/Leiter bestaetigt: Task erledigt. Optional mit Kommentar. */
    fun approve(kommentar: String? = null, manualWithoutProof: Boolean = false) {
        val task = _state.value.task ?: return
        val taskId = task.id
        viewModelScope.launch {
            val result = taskRepo.approve(taskId, kommentar = kommentar, manualWithoutProof = manualWithoutProof)
            handleActionResult(result)
            // Punkte and Dynamik are only re-synced after a successful approve.
            if (result.isSuccess) syncPunkteAndDynamik()
        }
    }

    /** Ablehnen mit Begruendung. */
    fun reject(grund: String) {
        val task = _state.value.task ?: return
        val taskId = task.id
        viewModelScope.launch { handleActionResult(taskRepo.reject(taskId, grund)) }
    }

    /** Admin: "Beweis nachreichen" anfordern. */
    fun requestProof() {
        val task = _state.value.task ?: return
        val taskId = task.id
        viewModelScope.launch { handleActionResult(taskRepo.requestProof(taskId)) }
    }

    /** Admin: Task soft-loeschen. */
    fun softDelete() {
        val task = _state.value.task ?: return
        val taskId = task.id
        viewModelScope.launch { handleActionResult(taskRepo.softDelete(taskId)) }
    }

    /** Admin: soft-geloeschten Task mit neuem Faelligkeitsdatum reaktivieren. */
    fun reactivate(neuesFaelligkeitsdatum: String) {
        val taskId = _state.value.task?.id ?: return
        viewModelScope.launch {
            val result = taskRepo.reactivate(taskId, neuesFaelligkeitsdatum)
            handleActionResult(result)
            // As with approve, re-syncing is skipped when reactivation failed.
            if (result.isSuccess) syncPunkteAndDynamik()
        }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    /**
     * Setzt error nach einem Task-Aktionsergebnis; bei Erfolg wird der Fehler
     * zurueckgesetzt. Submissions und Beweise werden automatisch vom reaktiven
     * beweiseFlow nachgeladen.
     */
    private fun handleActionResult(result: Result<Unit>) {
        // Failure sets the error message, with a fallback when the exception has none. Success
        // clears any earlier error.
        result.onFailure { err ->
            _state.update { it.copy(error = err.message ?: "Aktion fehlgeschlagen") }
        }
        result.onSuccess { _state.update { it.copy(error = null) } }
    }

    /** Holt Punkte und Dynamik nach einer Aktion neu vom Server. */
    private suspend fun syncPunkteAndDynamik() {
        // This reads the task after the action, so dynamikId comes from whatever the observed task
        // currently holds.
        val task = _state.value.task ?: return
        // Sync-Fehler still ignorieren: die Aktion selbst war bereits erfolgreich.
        runCatching { punkteRepo.syncForDynamik(task.dynamikId) }
        // Each sync has its own runCatching, so a Punkte failure does not stop the Dynamik sync.
        runCatching {
            val userInfo = supabase.auth.currentUserOrNull() ?: return@runCatching
            val user = userRepo.byAuthId(userInfo.id) ?: return@runCatching
            dynamikRepo.syncForUser(user.id)
        }
    }

    /**
     * The generated equals/hashCode compare bytes by array reference, not by content.
     */
    data class MediaItem(
        val bytes: ByteArray,
        val mimeType: String,
        val uri: Uri? = null,
    )
}
