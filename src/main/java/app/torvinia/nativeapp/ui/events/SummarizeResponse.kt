package app.torvinia.nativeapp.ui.events

import kotlinx.serialization.Serializable

/**
 * Strukturierte Antwort einer Zusammenfassung; alle Felder sind optional.
 */
@Serializable
data class SummarizeResponse(
    val titel: String? = null,
    val beschreibung: String? = null,
    val datum: String? = null,
    val uhrzeit: String? = null,
    val ort: String? = null,
)
