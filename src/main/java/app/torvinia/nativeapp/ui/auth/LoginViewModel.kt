/*
 * Keeps the login screen state in one StateFlow and runs password and biometric sign-in through
 * AuthRepository. Editing a field clears the error. submit validates the input and then uses the
 * shared signIn, which quickLogin also uses. Each attempt sets loading first and ends with success
 * or an error message. If a biometric sign-in fails with a message that looks like rejected
 * credentials, the stored biometric login is disabled and biometricSessionLost asks the UI for the
 * password. disableBiometric clears that flag.
 */
package app.torvinia.nativeapp.ui.auth

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.auth.AuthRepository
import app.torvinia.nativeapp.data.auth.TokenStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepo: AuthRepository,
    val tokenStorage: TokenStorage,
) : ViewModel() {

    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    /**
     * Typing clears any earlier error, so an old message does not stay on screen.
     */
    fun onEmailChange(v: String) = _state.update { it.copy(email = v, error = null) }
    fun onPasswordChange(v: String) = _state.update { it.copy(password = v, error = null) }

    fun submit() {
        val s = _state.value
        // The blank check covers the untrimmed values, so an email of only spaces is rejected. The
        // email is trimmed only when it is sent, and the password is passed as typed.
        if (s.email.isBlank() || s.password.isBlank()) {
            _state.update { it.copy(error = "Bitte E-Mail und Passwort eingeben") }
            return
        }
        signIn(s.email.trim(), s.password)
    }

    /**
     * No blank check or trimming is done here.
     */
    fun quickLogin(email: String, password: String) = signIn(email, password)

    private fun signIn(email: String, password: String) {
        // Loading is set before the coroutine starts, so the UI sees it at once. A success flag
        // set earlier is not reset.
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                authRepo.signIn(email, password)
                _state.update { s -> s.copy(loading = false, success = true) }
            } catch (e: Exception) {
                // If the exception has no message, a generic German text is shown.
                _state.update { s -> s.copy(loading = false, error = e.message ?: "Login fehlgeschlagen") }
            }
        }
    }

    fun signInWithBiometric() {
        _state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                authRepo.signInWithBiometric()
                _state.update { s -> s.copy(loading = false, success = true) }
            } catch (e: Exception) {
                // Lowercasing with Locale.ROOT keeps the phrase matching independent of the device
                // locale. A null message becomes empty, matches no phrase and takes the else
                // branch.
                val msg = e.message?.lowercase(Locale.ROOT).orEmpty()
                Log.w("Biometrie", "ViewModel signInWithBiometric: ${e.message}", e)
                when {
                    // Gespeicherte Zugangsdaten abgelehnt: Biometrie zurücksetzen
                    msg.contains("invalid_grant") || msg.contains("invalid login") ||
                        msg.contains("invalid credentials") || msg.contains("email not confirmed") ||
                        msg.contains("wrong password") || msg.contains("user not found") -> {
                        // For example, "Invalid login credentials" lowercases to a string
                        // containing "invalid login", so the stored biometric sign-in is turned
                        // off.
                        authRepo.disableBiometric()
                        _state.update { s ->
                            s.copy(
                                loading = false,
                                error = "Bitte einmal mit Passwort anmelden \u2014 Schnellzugang muss neu eingerichtet werden.",
                                biometricSessionLost = true,
                            )
                        }
                    }
                    else -> _state.update { s ->
                        s.copy(loading = false, error = e.message ?: "Biometrie-Login fehlgeschlagen")
                    }
                }
            }
        }
    }

    fun hasBiometricSession(): Boolean = authRepo.hasBiometricSession()
    /**
     * Returns an empty string when no email is stored for biometric sign-in.
     */
    fun biometricEmail(): String = authRepo.biometricEmail().orEmpty()

    /**
     * This also resets biometricSessionLost, which dismisses the notice that a password is needed.
     */
    fun disableBiometric() {
        authRepo.disableBiometric()
        _state.update { it.copy(biometricSessionLost = false) }
    }
}
