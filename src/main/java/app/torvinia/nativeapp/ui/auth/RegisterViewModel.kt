/*
 * Holds the registration form in a single StateFlow of RegisterUiState, which RegisterScreen
 * collects and edits through the change methods. submit validates a snapshot of the form and calls
 * AuthRepository.signUp in viewModelScope only when every rule passes. resend calls
 * resendSignupEmail for the current e-mail. Both set loading before their call and clear it
 * afterwards, writing either info or error.
 */
package app.torvinia.nativeapp.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.auth.AuthRepository
import app.torvinia.nativeapp.domain.model.Rolle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** error/info are null when no message shows; editing a field clears the error. */
data class RegisterUiState(
    val vorname: String = "",
    val rolle: Rolle? = null,
    val email: String = "",
    val password: String = "",
    val loading: Boolean = false,
    val error: String? = null,
    val registered: Boolean = false,
    val info: String? = null,
)

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val authRepo: AuthRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(RegisterUiState())
    val state: StateFlow<RegisterUiState> = _state.asStateFlow()

    fun onVornameChange(v: String) = _state.update { it.copy(vorname = v, error = null) }
    fun onRolleChange(v: Rolle) = _state.update { it.copy(rolle = v, error = null) }
    fun onEmailChange(v: String) = _state.update { it.copy(email = v, error = null) }
    fun onPasswordChange(v: String) = _state.update { it.copy(password = v, error = null) }

    /** Empty or invalid fields stop here with a message; otherwise AuthRepository.signUp. */
    fun submit() {
        val s = _state.value
        val email = s.email.trim()
        // Rules are checked top to bottom and only the first failure is shown, so a blank Vorname
        // with no Rolle gives the Vorname message. The e-mail is trimmed before the regex but the
        // password is not, so "abcde" (5 characters) fails against the minimum of 6.
        val error = when {
            s.vorname.isBlank() -> "Bitte Vornamen eingeben"
            s.rolle == null -> "Bitte Rolle wählen"
            email.isBlank() -> "Bitte E-Mail eingeben"
            !EMAIL_REGEX.matches(email) -> "Bitte gültige E-Mail eingeben"
            s.password.length < MIN_PASSWORD_LENGTH -> "Passwort muss mindestens $MIN_PASSWORD_LENGTH Zeichen haben"
            else -> null
        }
        if (error != null) {
            _state.update { it.copy(error = error) }
            return
        }
        _state.update { it.copy(loading = true, error = null, info = null) }
        // The coroutine uses the snapshot s taken before validation, so edits made while loading
        // do not change what is sent. rolle!! cannot throw, because the when above already
        // returned on a null rolle.
        viewModelScope.launch {
            try {
                authRepo.signUp(email, s.password, s.vorname.trim(), s.rolle!!.name)
                _state.update {
                    it.copy(loading = false, registered = true, info = "Bestätigungs-Mail an $email gesendet")
                }
            } catch (e: Exception) {
                _state.update { it.copy(loading = false, error = e.message ?: "Registrierung fehlgeschlagen") }
            }
        }
    }

    /** Sends the confirmation mail again; URL and key are the backend settings. */
    fun resend(supabaseUrl: String, anonKey: String) {
        val email = _state.value.email.trim()
        _state.update { it.copy(loading = true, error = null, info = null) }
        viewModelScope.launch {
            try {
                authRepo.resendSignupEmail(email, supabaseUrl, anonKey)
                _state.update { it.copy(loading = false, info = "Bestätigungs-Mail erneut gesendet") }
            } catch (e: Exception) {
                _state.update { it.copy(loading = false, error = e.message ?: "Senden fehlgeschlagen") }
            }
        }
    }

    private companion object {
        const val MIN_PASSWORD_LENGTH = 6
        val EMAIL_REGEX = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }
}
