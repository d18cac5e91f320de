/*
 * Holds the state of a form for creating, copying or editing a task, and saves it. Prefill loads a
 * stored task into the state. The field updaters each change one field, some with clamping or
 * trimming. Submit validates the form, then resolves the logged-in user's profile and active
 * Dynamik. After that it either posts an update to the "task-action" edge function (EDIT) or
 * inserts a new task through the repository. Writes go only through _state, and the screen reads
 * the read-only state; its loading, error and saved flags report how the save went.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient
import app.torvinia.nativeapp.data.remote.TaskInsertDto
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.TaskRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import app.torvinia.nativeapp.domain.model.Rhythmus
import app.torvinia.nativeapp.domain.model.Schwierigkeit
import app.torvinia.nativeapp.domain.model.TaskTyp
import app.torvinia.nativeapp.ui.util.DateUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/**
 * Hilt injects the Supabase client for the auth lookup, three repositories for the profile,
 * Dynamik and task data, and the edge function client used for edits.
 */
@HiltViewModel
class NeueAufgabeViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val taskRepo: TaskRepository,
    private val edgeFunctionClient: EdgeFunctionClient,
) : ViewModel() {

    /**
     * Every method replaces this value with update and copy, so concurrent updaters each apply
     * their change to the latest state instead of overwriting one another.
     */
    private val _state = MutableStateFlow(NeueAufgabeUiState())
    val state: StateFlow<NeueAufgabeUiState> = _state.asStateFlow()

    // ─── Mode prefill ─────────────────────────────────────────────────────────

    /**
     * Prefill the form from an existing task.
     * @param isEdit true = EDIT mode (keeps the task id and its due date). false = COPY mode (due date +7 days).
     */
    fun prefillFrom(taskId: String, isEdit: Boolean) {
        viewModelScope.launch {
            // first() reads the task once rather than following later changes; if no task has this
            // id, the state is left untouched and the form stays in its current mode.
            val task = taskRepo.observeById(taskId).first() ?: return@launch
            // In COPY mode a task copied on a Monday defaults to the following Monday, so the copy
            // passes submit's not-overdue check.
            val defaultDate = if (isEdit) task.faelligkeitsdatum else {
                // COPY mode: default +7 days
                DateUtil.localDateToEpochMilli(DateUtil.today().plusDays(7))
            }
            // Fields not listed here, such as error, loading and saved, keep their current values.
            // A missing rhythmus falls back to DAILY so the picker always has a selection.
            _state.update {
                it.copy(
                    mode = if (isEdit) FormMode.EDIT else FormMode.COPY,
                    editTaskId = if (isEdit) taskId else null,
                    titel = task.titel,
                    beschreibung = task.beschreibung ?: "",
                    schwierigkeit = task.schwierigkeit,
                    punkteWert = task.punkteWert,
                    strafePunkte = task.strafePunkte,
                    massnahmeText = task.massnahmeText ?: "",
                    faelligkeitMs = defaultDate,
                    beweisPflicht = task.beweisPflicht,
                    taskTyp = task.taskTyp,
                    rhythmus = task.rhythmus ?: Rhythmus.DAILY,
                    strafGrund = task.strafGrund ?: "",
                )
            }
        }
    }

    // ─── Updaters ─────────────────────────────────────────────────────────────

    fun onTitelChange(v: String) = _state.update { it.copy(titel = v, error = null) }
    /**
     * Unlike the title updater, this does not clear a pending error.
     */
    fun onBeschreibungChange(v: String) = _state.update { it.copy(beschreibung = v) }

    // Setting Schwierigkeit resets Punkte to the canonical value
    // (Easy = 10, Medium = 25, Hard = 50).
    fun onSchwierigkeit(s: Schwierigkeit) {
        // The when is exhaustive over the enum, so a new Schwierigkeit value will not compile
        // until it gets a point value.
        val points = when (s) {
            Schwierigkeit.EASY   -> 10
            Schwierigkeit.MEDIUM -> 25
            Schwierigkeit.HARD   -> 50
        }
        // This overwrites any manual points edit: a user who typed 40 and then picks EASY ends up
        // with 10.
        _state.update {
            it.copy(
                schwierigkeit = s,
                punkteWert = points,
            )
        }
    }

    /**
     * Points are kept in 1..999 and penalties in 0..999: for example 0 becomes 1 and 1500 becomes
     * 999, while a penalty of 0 stays 0.
     */
    fun onPunkteWert(v: Int) = _state.update { it.copy(punkteWert = v.coerceIn(1, 999)) }
    fun onStrafePunkte(v: Int) = _state.update { it.copy(strafePunkte = v.coerceIn(0, 999)) }

    /**
     * Input past 300 characters is cut, so pasting 350 characters keeps the first 300.
     */
    fun onMassnahmeText(v: String) = _state.update { it.copy(massnahmeText = v.take(300)) }
    /**
     * Picking a date clears the error, since the date error from submit may now be resolved.
     */
    fun onFaelligkeitDatum(epochMilli: Long) = _state.update { it.copy(faelligkeitMs = epochMilli, error = null) }
    fun onBeweisPflicht(v: Boolean) = _state.update { it.copy(beweisPflicht = v) }
    fun onTaskTyp(t: TaskTyp) = _state.update { it.copy(taskTyp = t) }
    fun onRhythmus(r: Rhythmus) = _state.update { it.copy(rhythmus = r) }
    fun onStrafGrund(v: String) = _state.update { it.copy(strafGrund = v) }

    // ─── Submit ───────────────────────────────────────────────────────────────

    fun submit() {
        // The state is snapshotted once, so edits made while the save runs are not included in
        // what gets stored.
        val current = _state.value

        // Client-side validation
        if (current.titel.isBlank()) {
            _state.update { it.copy(error = "Titel ist Pflicht") }
            return
        }
        val ms = current.faelligkeitMs
        // A date is required; outside EDIT mode it must not be overdue.
        val isInvalidDate = ms == null || (current.mode != FormMode.EDIT && DateUtil.isÜberfällig(ms))
        if (isInvalidDate) {
            _state.update { it.copy(error = "Bitte ein gültiges Datum ab heute wählen") }
            return
        }
        // Non-null after the check above
        val fälligkeitsMsToSave: Long = ms ?: return

        // The loading flag is only set after validation passes. The early returns above leave
        // loading as it was.
        _state.update { it.copy(loading = true, error = null) }

        viewModelScope.launch {
            try {
                // The messages thrown here become error through the catch below.
                val authUser = supabase.auth.currentUserOrNull()
                    ?: throw IllegalStateException("Nicht eingeloggt")
                val user = userRepo.byAuthId(authUser.id)
                    ?: throw IllegalStateException("Profil nicht gefunden")
                // first() takes the currently active Dynamik once; the new task is attached to it.
                val dyn = dynamikRepo.observeActiveForUser(user.id).first()
                    ?: throw IllegalStateException("Keine aktive Dynamik")

                // Due date as ISO string
                val dateStr = DateUtil.epochMilliToIsoString(fälligkeitsMsToSave)

                val titel = current.titel.trim()
                // A blank description is stored as null rather than as an empty string.
                val beschreibung = current.beschreibung.trim().takeIf { it.isNotBlank() }
                val schwierigkeit = current.schwierigkeit.name
                val punkteWert = current.punkteWert
                // RECURRING tasks always save a penalty of 0: an entered penalty of 15 becomes 0.
                val strafePunkte = if (current.taskTyp != TaskTyp.RECURRING) current.strafePunkte else 0
                val beweis = current.beweisPflicht

                // If editTaskId is null, the else branch runs and inserts a new task, even in EDIT
                // mode.
                if (current.mode == FormMode.EDIT && current.editTaskId != null) {
                    // ─── EDIT mode: call task-action edge function ─────────────────
                    val editId = current.editTaskId
                    // Only REGULAR tasks carry a Massnahme
                    val massnahme = if (current.taskTyp == TaskTyp.REGULAR) {
                        current.massnahmeText.trim().takeIf { it.isNotBlank() }
                    } else null
                    // The edit body carries only these fields; task type, rhythm and punishment
                    // reason are not sent, so they stay as stored.
                    val editDto = UpdateBody(
                        taskId = editId,
                        titel = titel,
                        beschreibung = beschreibung,
                        faelligkeitsdatum = dateStr,
                        schwierigkeit = schwierigkeit,
                        punkteWert = punkteWert,
                        strafePunkte = strafePunkte,
                        massnahmeText = massnahme,
                        beweisPflicht = beweis,
                    )
                    // The body is encoded with the client's own Json instance. The following sync
                    // runs inside runCatching, so a failed refresh still counts as a successful
                    // save.
                    edgeFunctionClient.post(
                        name = "task-action",
                        encodedBody = edgeFunctionClient.json.encodeToString(
                            UpdateBody.serializer(), editDto
                        ),
                    )
                    // Also refresh the local tasks of this Dynamik
                    runCatching { taskRepo.syncForDynamik(dyn.id) }
                } else {
                    // ─── CREATE / COPY mode: direct insert via TaskRepository ──────
                    val insertDto = TaskInsertDto(
                        dynamikId = dyn.id,
                        erstelltVon = user.id,
                        titel = titel,
                        beschreibung = beschreibung,
                        faelligkeitsdatum = dateStr,
                        schwierigkeit = schwierigkeit,
                        punkteWert = punkteWert,
                        strafePunkte = strafePunkte,
                        // Persist Massnahme only for REGULAR tasks
                        massnahmeText = if (current.taskTyp == TaskTyp.REGULAR && current.massnahmeText.isNotBlank()) current.massnahmeText else null,
                        beweisPflicht = beweis,
                        taskTyp = current.taskTyp.name,
                        rhythmus = if (current.taskTyp == TaskTyp.RECURRING) current.rhythmus.name else null,
                        // RECURRING tasks start as AKTIV; other types leave the status unset.
                        serieStatus = if (current.taskTyp == TaskTyp.RECURRING) "AKTIV" else null,
                        // PUNISHMENT-only reason
                        strafGrund = if (current.taskTyp == TaskTyp.PUNISHMENT)
                            current.strafGrund.trim().takeIf { it.isNotBlank() }
                        else null,
                    )
                    // getOrThrow turns a failed Result into an exception, which the catch below
                    // shows as error.
                    taskRepo.create(insertDto, user.id).getOrThrow()
                }

                // The saved flag is the signal for the screen that the task was stored; it is set
                // only after the create or edit call returned without throwing.
                _state.update { it.copy(loading = false, saved = true) }
            } catch (e: Exception) {
                // Exceptions without a message fall back to a generic text; the thrown
                // IllegalStateException messages such as "Nicht eingeloggt" are shown as they are.
                _state.update {
                    it.copy(loading = false, error = e.message ?: "Speichern fehlgeschlagen")
                }
            }
        }
    }
}
