/*
 * Holds the form for a new Belohnung and saves it for the signed-in user's active Dynamik. Input
 * methods clamp each edit into one state flow that the UI observes. submit validates a snapshot,
 * sets loading, then resolves the auth user, the profile and the Dynamik in order before calling
 * the repository. Any failure in that chain clears loading and stores a message in error, while
 * success sets saved.
 */
package app.torvinia.nativeapp.ui.belohnungen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.repository.BelohnungRepository
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.UserRepository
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
class NeueBelohnungViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val belohnungRepo: BelohnungRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(NeueBelohnungUiState())
    val state: StateFlow<NeueBelohnungUiState> = _state.asStateFlow()

    /**
     * Typing in the title also clears a previous validation or save error, so the message
     * disappears once the user edits.
     */
    fun onTitelChange(v: String) = _state.update { it.copy(titel = v.take(80), error = null) }
    fun onBeschreibungChange(v: String) = _state.update { it.copy(beschreibung = v.take(300)) }
    /**
     * Clamped to 0..9999, so a value of 12000 is stored as 9999 and -5 is stored as 0.
     */
    fun onPunkteKostenChange(v: Int) =
        _state.update { it.copy(punkteKosten = v.coerceIn(MIN_PUNKTE_KOSTEN, MAX_PUNKTE_KOSTEN)) }

    fun submit() {
        // Snapshot taken before launching, so edits made while saving don't change what gets
        // written.
        val s = _state.value
        // Because the cost is clamped at 0, this rejects only a cost of exactly 0, which is also
        // the default.
        if (s.titel.isBlank() || s.punkteKosten <= MIN_PUNKTE_KOSTEN) {
            _state.update { it.copy(error = "Titel und Punkte-Kosten (> 0) sind Pflichtfelder") }
            return
        }
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val authInfo = supabase.auth.currentUserOrNull() ?: error("Nicht eingeloggt")
                val user = userRepo.byAuthId(authInfo.id) ?: error("Profil nicht gefunden")
                // first() reads only the current emission; a null active Dynamik aborts the save.
                val dynamik = dynamikRepo.observeActiveForUser(user.id).first()
                    ?: error("Keine aktive Dynamik")
                // getOrThrow turns a failed Result into an exception, so repository errors reach
                // the catch below; a blank description is stored as null.
                belohnungRepo.create(
                    dynamikId = dynamik.id,
                    erstelltVon = user.id,
                    userId = user.id,
                    titel = s.titel.trim(),
                    beschreibung = s.beschreibung.trim().ifBlank { null },
                    punkteKosten = s.punkteKosten,
                ).getOrThrow()
                _state.update { it.copy(loading = false, saved = true) }
            } catch (e: Exception) {
                // Exceptions without a message fall back to a generic text.
                _state.update { it.copy(loading = false, error = e.message ?: "Speichern fehlgeschlagen") }
            }
        }
    }

    private companion object {
        private const val MAX_PUNKTE_KOSTEN = 9999
        private const val MIN_PUNKTE_KOSTEN = 0
    }
}
