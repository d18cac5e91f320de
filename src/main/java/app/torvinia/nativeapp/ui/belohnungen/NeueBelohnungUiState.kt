/*
 * Form state for a new Belohnung; defaults give an empty, unsaved, error-free form.
 */
package app.torvinia.nativeapp.ui.belohnungen

data class NeueBelohnungUiState(
    val titel: String = "",
    val beschreibung: String = "",
    val punkteKosten: Int = 0,
    val loading: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false,
)
