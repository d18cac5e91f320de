package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Zeile der Tabelle `ideen`. */
@Serializable
data class IdeeDto(
    val id: String,
    @SerialName("dynamik_id") val dynamikId: String,
    @SerialName("erstellt_von") val erstelltVon: String,
    val titel: String,
    val beschreibung: String? = null,
    val erledigt: Boolean = false,
    @SerialName("erledigt_am") val erledigtAm: String? = null,
    @SerialName("erstellt_am") val erstelltAm: String,
    @SerialName("aktualisiert_am") val aktualisiertAm: String,
)
