/*
 * Holds the serializable payload for inserting a task, with SerialName mapping the Kotlin property
 * names onto snake_case JSON keys where they differ.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults, such as status "PENDING", strafePunkte 0 or the null optionals, are
 * left out of the encoded JSON unless the Json instance enables encodeDefaults.
 */
@Serializable
data class TaskInsertDto(
    @SerialName("dynamik_id") val dynamikId: String,
    @SerialName("erstellt_von") val erstelltVon: String,
    val titel: String,
    val beschreibung: String? = null,
    val faelligkeitsdatum: String,
    val schwierigkeit: String,
    @SerialName("punkte_wert") val punkteWert: Int,
    @SerialName("strafe_punkte") val strafePunkte: Int = 0,
    @SerialName("massnahme_text") val massnahmeText: String? = null,
    @SerialName("beweis_pflicht") val beweisPflicht: Boolean = false,
    val status: String = "PENDING",
    @SerialName("task_typ") val taskTyp: String,
    val rhythmus: String? = null,
    @SerialName("serie_status") val serieStatus: String? = null,
    @SerialName("straf_grund") val strafGrund: String? = null,
)
