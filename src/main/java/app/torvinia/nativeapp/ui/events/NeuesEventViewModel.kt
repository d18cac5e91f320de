/*
 * Holds the form state for creating a new event and turns it into a stored event. Every field edit
 * writes into one `MutableStateFlow`, which the UI reads as `state`. `summarizeWithAI` sends the
 * free-text AI input to the "events-summarize-url" edge function and merges any returned fields
 * into that state. `submit` checks title, date and time locally, then resolves the signed-in user,
 * their profile and their active Dynamik in that order before calling `eventRepo.create`. Progress
 * and failures are reported through the `loading`, `aiLoading`, `error`, `aiError` and `saved`
 * flags.
 */
package app.torvinia.nativeapp.ui.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.torvinia.nativeapp.data.remote.EdgeFunctionClient
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.EventRepository
import app.torvinia.nativeapp.data.repository.UserRepository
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

@HiltViewModel
class NeuesEventViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val edgeFunctionClient: EdgeFunctionClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val eventRepo: EventRepository
) : ViewModel() {

    /**
     * `update` does an atomic read-modify-write, so edits made while a coroutine is running are
     * not lost when its result is merged.
     */
    private val _state = MutableStateFlow(NeuesEventUiState())
    val state: StateFlow<NeuesEventUiState> = _state.asStateFlow()

    // ── Field updates ──────────────────────────────────────────────────────
    fun onTitelChange(v: String) { _state.update { it.copy(titel = v.take(80), error = null) } }
    fun onBeschreibungChange(v: String) { _state.update { it.copy(beschreibung = v.take(300)) } }
    fun onDatumChange(epochMilli: Long) { _state.update { it.copy(datumMs = epochMilli, error = null) } }
    /**
     * `take(5)` only caps the length; the HH:MM format is checked first in `submit`.
     */
    fun onUhrzeitChange(v: String) { _state.update { it.copy(uhrzeit = v.take(5)) } }
    fun onOrtChange(v: String) { _state.update { it.copy(ort = v.take(120)) } }
    fun onUrlChange(v: String) { _state.update { it.copy(url = v.take(300)) } }
    fun onAiInputChange(v: String) { _state.update { it.copy(aiInput = v, aiError = null) } }

    // ── AI-Zusammenfassung via Edge Function ────────────────────────────────
    fun summarizeWithAI() {
        val input = _state.value.aiInput
        // Ignoring calls while `aiLoading` is true stops a second request from racing the first
        // and overwriting its fields.
        if (input.isBlank() || _state.value.aiLoading) return

        _state.update { it.copy(aiLoading = true, aiError = null, aiAppliedHint = null) }

        viewModelScope.launch {
            try {
                val raw = edgeFunctionClient.post(
                    name = "events-summarize-url",
                    encodedBody = edgeFunctionClient.json.encodeToString(
                        EventSummarizeRequest.serializer(),
                        EventSummarizeRequest(input.trim())
                    )
                )
                // A network or JSON failure throws here and lands in the catch, which leaves the
                // form fields untouched.
                val result = edgeFunctionClient.json.decodeFromString(SummarizeResponse.serializer(), raw)

                // Only non-null fields from the response overwrite the form, and each one gets the
                // same length cap as manual input, so values the AI left out keep what the user
                // typed.
                _state.update { cur ->
                    var s = cur.copy(aiLoading = false, aiAppliedHint = "KI hat Felder ausgefüllt")
                    result.titel?.let { s = s.copy(titel = it.take(80)) }
                    result.beschreibung?.let { s = s.copy(beschreibung = it.take(300)) }
                    result.uhrzeit?.let { s = s.copy(uhrzeit = it.take(5)) }
                    result.ort?.let { s = s.copy(ort = it.take(120)) }
                    // An unparseable `datum` is skipped silently. A parsed date before today
                    // becomes today's value, so a date from yesterday yields the same `datumMs` as
                    // today.
                    result.datum?.let { datum ->
                        DateUtil.isoStringToEpochMilli(datum)?.let { ms ->
                            val todayMs = DateUtil.localDateToEpochMilli(DateUtil.today())
                            // Past dates are clamped to today
                            s = s.copy(datumMs = maxOf(ms, todayMs))
                        }
                    }
                    s
                }
            } catch (e: Exception) {
                _state.update { it.copy(aiLoading = false, aiError = e.message ?: "KI-Aufruf fehlgeschlagen") }
            }
        }
    }

    // ── Submit ─────────────────────────────────────────────────────────────
    fun submit() {
        // The coroutine uses this snapshot, so edits made while saving are not included in the
        // created event.
        val s = _state.value
        if (s.titel.isBlank()) {
            _state.update { it.copy(error = "Titel ist ein Pflichtfeld") }
            return
        }
        val dateMs = s.datumMs
        // A missing date and any value below today's value from `DateUtil` are both rejected
        // before any network work starts.
        if (dateMs == null || dateMs < DateUtil.localDateToEpochMilli(DateUtil.today())) {
            _state.update { it.copy(error = "Bitte ein gültiges Datum ab heute wählen") }
            return
        }
        // Validate uhrzeit if provided
        val uhrzeit = s.uhrzeit.trim().ifBlank { null }
        if (uhrzeit != null && !UHRZEIT_REGEX.matches(uhrzeit)) {
            _state.update { it.copy(error = "Uhrzeit muss im Format HH:MM angegeben werden (z.B. 19:30)") }
            return
        }

        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val authInfo = supabase.auth.currentUserOrNull()
                    ?: throw IllegalStateException("Nicht eingeloggt")
                val userEntity = userRepo.byAuthId(authInfo.id)
                    ?: throw IllegalStateException("Profil nicht gefunden")
                // `first()` takes only the current emission of the flow; a null there means no
                // active Dynamik and aborts the save.
                val dynamik = dynamikRepo.observeActiveForUser(userEntity.id).first()
                    ?: throw IllegalStateException("Keine aktive Dynamik")

                // getOrThrow turns a failed Result into an exception, so its message reaches
                // error.
                eventRepo.create(
                    dynamikId = dynamik.id,
                    erstelltVon = userEntity.id,
                    userId = userEntity.id,
                    titel = s.titel.trim(),
                    datumMs = dateMs,
                    datumIso = DateUtil.epochMilliToIsoString(dateMs),
                    uhrzeit = uhrzeit,
                    ort = s.ort.trim().ifBlank { null },
                    url = s.url.trim().ifBlank { null },
                    beschreibung = s.beschreibung.trim().ifBlank { null }
                ).getOrThrow()
                // The UI observes `saved = true` as its signal that creation succeeded.
                _state.update { it.copy(loading = false, saved = true) }
            } catch (e: Exception) {
                _state.update { it.copy(loading = false, error = e.message ?: "Speichern fehlgeschlagen") }
            }
        }
    }

    companion object {
        /** HH:MM, 00:00 bis 23:59. */
        val UHRZEIT_REGEX = Regex("^([01]\\d|2[0-3]):[0-5]\\d$")
    }
}
