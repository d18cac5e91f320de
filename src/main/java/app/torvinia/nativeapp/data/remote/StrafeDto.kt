package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Zeile der Tabelle `strafen`; ein unbekannter Status wird im Mapper zu AKTIV. */
@Serializable
data class StrafeDto(
    val id: String,
    @SerialName("dynamik_id") val dynamikId: String,
    @SerialName("erstellt_von") val erstelltVon: String,
    val titel: String,
    val grund: String,
    val beschreibung: String? = null,
    val status: String,
    @SerialName("erstellt_am") val erstelltAm: String,
    @SerialName("erledigt_am") val erledigtAm: String? = null,
    @SerialName("abgeschlossen_am") val abgeschlossenAm: String? = null,
    @SerialName("bond_beendet") val bondBeendet: Boolean = false,
)
