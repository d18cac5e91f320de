package app.torvinia.nativeapp.ui.ideen

/** Ein Screen für Anlegen (editIdeeId = null) und Bearbeiten. */
data class NeueIdeeUiState(
    val isEdit: Boolean = false,
    val editIdeeId: String? = null,
    val titel: String = "",
    val beschreibung: String = "",
    val loading: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false,
)
