/*
 * Keeps the reset form in a StateFlow of ResetUiState and sends the request through
 * AuthRepository.resetPassword in viewModelScope, setting sent on success or error on failure.
 */
package app.torvinia.nativeapp.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.auth.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** sent turns true once the server accepted the reset request. */
data class ResetUiState(
    val email: String = "",
    val loading: Boolean = false,
    val error: String? = null,
    val sent: Boolean = false,
)

@HiltViewModel
class ResetViewModel @Inject constructor(
    private val authRepo: AuthRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(ResetUiState())
    val state: StateFlow<ResetUiState> = _state.asStateFlow()

    /**
     * Any edit hides the previous confirmation and error, because both refer to the address that
     * was submitted.
     */
    fun onEmailChange(v: String) = _state.update { it.copy(email = v, error = null, sent = false) }

    /** A blank or malformed e-mail stops here with a message; otherwise AuthRepository.resetPassword. */
    fun submit() {
        val email = _state.value.email.trim()
        // Only a blank value or a missing @ is rejected, on the trimmed text, so "a@" passes this
        // check.
        if (email.isBlank() || !email.contains('@')) {
            _state.update { it.copy(error = "Bitte gültige E-Mail eingeben") }
            return
        }
        // sent is not cleared here, so an earlier confirmation stays visible during a repeat
        // request.
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                authRepo.resetPassword(email)
                _state.update { it.copy(loading = false, sent = true) }
            } catch (e: Exception) {
                _state.update { it.copy(loading = false, error = e.message ?: "Senden fehlgeschlagen") }
            }
        }
    }
}
