package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Zeile der Tabelle `belohnungen`. */
@Serializable
data class BelohnungDto(
    val id: String,
    @SerialName("dynamik_id") val dynamikId: String,
    @SerialName("erstellt_von") val erstelltVon: String,
    val titel: String,
    val beschreibung: String? = null,
    @SerialName("punkte_kosten") val punkteKosten: Int,
    val aktiv: Boolean = true,
    @SerialName("erstellt_am") val erstelltAm: String,
)
