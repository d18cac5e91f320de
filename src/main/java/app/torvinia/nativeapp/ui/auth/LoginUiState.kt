package app.torvinia.nativeapp.ui.auth

/**
 * error is null when no message shows; editing either field clears it.
 */
data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val loading: Boolean = false,
    val error: String? = null,
    val success: Boolean = false,
    /** Biometrie-Sitzung ungültig: Passwort nötig, Biometrie wurde deaktiviert. */
    val biometricSessionLost: Boolean = false,
)
