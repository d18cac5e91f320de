/*
 * Holds the form state for a new Strafe in one StateFlow and sends it to the server. The field
 * setters cut input to fixed lengths, and edits to titel or grund clear any error. submit checks
 * the required fields, then starts a coroutine that finds the signed-in user, their app profile
 * and their active Dynamik. It posts the JSON body to the strafe-action edge function and resyncs
 * that Dynamik's Strafen. The loading flag covers the coroutine, and saved or error marks how it
 * ended.
 */
package app.torvinia.nativeapp.ui.strafen

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.StrafeRepository
import app.torvinia.nativeapp.data.repository.UserRepository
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
class NeueStrafeViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val edgeFunctionClient: EdgeFunctionClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val strafeRepo: StrafeRepository
) : ViewModel() {

    private val _state = MutableStateFlow(NeueStrafeUiState())
    val state: StateFlow<NeueStrafeUiState> = _state.asStateFlow()

    /**
     * take caps the length, so an 81-character title keeps only its first 80 characters.
     */
    fun onTitelChange(v: String) { _state.update { it.copy(titel = v.take(80), error = null) } }
    fun onGrundChange(v: String) { _state.update { it.copy(grund = v.take(200), error = null) } }
    fun onBeschreibungChange(v: String) { _state.update { it.copy(beschreibung = v.take(300)) } }

    fun submit() {
        // This snapshot is taken before the launch, so edits made while saving are not sent.
        val current = _state.value
        if (current.titel.isBlank() || current.grund.isBlank()) {
            _state.update { it.copy(error = "Titel und Grund sind Pflichtfelder") }
            return
        }
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                // Each missing step throws through error(), and the catch below puts that message
                // into the state.
                val authId = supabase.auth.currentUserOrNull()?.id
                    ?: error("Nicht eingeloggt")
                val appUser = userRepo.byAuthId(authId)
                    ?: error("Profil nicht gefunden")
                // first() reads the flow's current value once instead of collecting it.
                val dynamik = dynamikRepo.observeActiveForUser(appUser.id).first()
                    ?: error("Keine aktive Dynamik")

                val request = StrafeCreateRequest(
                    titel = current.titel.trim(),
                    grund = current.grund.trim(),
                    beschreibung = current.beschreibung.trim().ifBlank { null }
                )
                val bodyJson = edgeFunctionClient.json.encodeToString(
                    StrafeCreateRequest.serializer(), request
                )
                edgeFunctionClient.post("strafe-action", bodyJson)

                // saved is set only after both the post and the resync succeed.
                strafeRepo.syncForDynamik(dynamik.id)
                _state.update { it.copy(loading = false, saved = true) }
            } catch (e: Exception) {
                _state.update {
                    it.copy(loading = false, error = e.message ?: "Speichern fehlgeschlagen")
                }
            }
        }
    }
}
