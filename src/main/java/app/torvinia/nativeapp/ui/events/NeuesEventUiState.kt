package app.torvinia.nativeapp.ui.events

/**
 * Defaults describe an empty form with no date and nothing saved. AI fill state is tracked apart
 * from the save flow's loading and error.
 */
data class NeuesEventUiState(
    val titel: String = "",
    val beschreibung: String = "",
    /** Selected date as Unix-ms, or null = no date chosen. */
    val datumMs: Long? = null,
    /** Free-text time — optional. */
    val uhrzeit: String = "",
    val ort: String = "",
    val url: String = "",
    /** Free-text input for the AI event fill. */
    val aiInput: String = "",
    /** True while the AI call is in flight. */
    val aiLoading: Boolean = false,
    /** Inline error for the AI fill call, separate from [error]. */
    val aiError: String? = null,
    /** Confirmation hint after the AI suggestions were applied. */
    val aiAppliedHint: String? = null,
    val loading: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false,
)
