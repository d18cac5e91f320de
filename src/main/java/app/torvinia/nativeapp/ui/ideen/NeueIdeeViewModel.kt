/*
 * Holds the state of a form for creating or editing an idea and saves it through the repositories.
 * The screen reads state, sends text through the change handlers, may call prefillFrom first to
 * switch to edit mode, and then calls submit. submit resolves the signed-in user's profile and
 * active Dynamik before it either updates the existing idea or creates a new one, and it reports
 * loading, saved or error in the same state.
 */
package app.torvinia.nativeapp.ui.ideen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.IdeenRepository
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
class NeueIdeeViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val ideenRepo: IdeenRepository
) : ViewModel() {

    /**
     * The only mutable state; every change goes through update with copy, so concurrent updates
     * never overwrite each other's fields.
     */
    private val _state = MutableStateFlow(NeueIdeeUiState())
    val state: StateFlow<NeueIdeeUiState> = _state.asStateFlow()

    /** Füllt das Formular aus einer vorhandenen Idee vor und schaltet in den Bearbeiten-Modus. */
    fun prefillFrom(ideeId: String) {
        viewModelScope.launch {
            // Takes only the first emission; if the idea is missing (null), the form stays
            // unchanged and in create mode.
            val entity = ideenRepo.observeById(ideeId).first() ?: return@launch
            _state.update {
                it.copy(
                    isEdit = true,
                    editIdeeId = ideeId,
                    titel = entity.titel,
                    beschreibung = entity.beschreibung ?: ""
                )
            }
        }
    }

    /**
     * Input is truncated rather than rejected, and any earlier error is cleared while typing.
     */
    fun onTitelChange(v: String) = _state.update { it.copy(titel = v.take(250), error = null) }
    fun onBeschreibungChange(v: String) = _state.update { it.copy(beschreibung = v.take(5000)) }

    fun submit() {
        // Snapshot taken before the coroutine starts, so typing during the save does not change
        // what gets stored.
        val current = _state.value
        if (current.titel.isBlank()) {
            _state.update { it.copy(error = "Titel ist Pflicht") }
            return
        }
        _state.update { it.copy(loading = true, error = null) }

        viewModelScope.launch {
            try {
                // error() throws IllegalStateException, which the catch below turns into the shown
                // error message.
                val authUser = supabase.auth.currentUserOrNull() ?: error("Nicht eingeloggt")
                val me = userRepo.byAuthId(authUser.id) ?: error("Profil nicht gefunden")
                // This runs in edit mode too, so an edit also fails when the user has no active
                // Dynamik.
                val dyn = dynamikRepo.observeActiveForUser(me.id).first()
                    ?: error("Keine aktive Dynamik")

                val titel = current.titel.trim()
                // A description like "   " becomes null instead of an empty string.
                val beschreibung = current.beschreibung.trim().ifBlank { null }

                // Both fields are required; isEdit without an id falls through to create.
                if (current.isEdit && current.editIdeeId != null) {
                    ideenRepo.update(current.editIdeeId, titel, beschreibung).getOrThrow()
                } else {
                    // Ersteller und Geber sind beide der aktuelle Nutzer.
                    ideenRepo.create(
                        dynamikId = dyn.id,
                        erstelltVon = me.id,
                        userId = me.id,
                        titel = titel,
                        beschreibung = beschreibung
                    ).getOrThrow()
                }
                _state.update { it.copy(loading = false, saved = true) }
            } catch (e: Exception) {
                // Falls back to a generic text when the exception has no message.
                _state.update { it.copy(loading = false, error = e.message ?: "Speichern fehlgeschlagen") }
            }
        }
    }
}
