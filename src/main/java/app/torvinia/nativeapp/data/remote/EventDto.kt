/*
 * Describes one event record exchanged with a remote source, mapping its snake_case keys onto
 * Kotlin properties.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any property without a default is missing, while the nullable properties that
 * default to null may be left out.
 */
@Serializable
data class EventDto(
    val id: String,
    @SerialName("dynamik_id") val dynamikId: String,
    @SerialName("erstellt_von") val erstelltVon: String,
    val titel: String,
    val beschreibung: String? = null,
    val datum: String,
    val uhrzeit: String? = null,
    val ort: String? = null,
    val url: String? = null,
    val status: String,
    @SerialName("ablehnungs_grund") val ablehnungsGrund: String? = null,
    @SerialName("bestaetigt_am") val bestaetigtAm: String? = null,
    @SerialName("bestaetigt_von") val bestaetigtVon: String? = null,
    @SerialName("erstellt_am") val erstelltAm: String,
    @SerialName("aktualisiert_am") val aktualisiertAm: String,
)
