/*
 * Holds one task record as it arrives from or goes to a remote JSON source, decoded with
 * kotlinx.serialization, with @SerialName mapping snake_case keys onto the properties; dates and
 * enumerated values such as status stay plain strings.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key takes the property's default, while a missing key with no default (id, titel,
 * status, punkteWert and others) makes decoding throw.
 */
@Serializable
data class TaskDto(
    val id: String,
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
    val status: String,
    @SerialName("task_typ") val taskTyp: String,
    @SerialName("vorlage_id") val vorlageId: String? = null,
    val rhythmus: String? = null,
    @SerialName("serie_status") val serieStatus: String? = null,
    @SerialName("straf_grund") val strafGrund: String? = null,
    @SerialName("erstellt_am") val erstelltAm: String,
    @SerialName("aktualisiert_am") val aktualisiertAm: String,
    @SerialName("abgelaufen_am") val abgelaufenAm: String? = null,
    @SerialName("manual_approval_note") val manualApprovalNote: String? = null,
)
