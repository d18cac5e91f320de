/*
 * Immutable form state for a new Strafe, plus loading, error and saved flags.
 */
package app.torvinia.nativeapp.ui.strafen

data class NeueStrafeUiState(
    val titel: String = "",
    val grund: String = "",
    val beschreibung: String = "",
    val loading: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false
)
