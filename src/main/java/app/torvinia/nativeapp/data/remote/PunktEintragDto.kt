/*
 * Data carrier for one remote record, mapped by kotlinx.serialization between snake_case keys and
 * Kotlin properties.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the three nullable fields default to null and may be absent from input; a missing required
 * key makes decoding throw.
 */
@Serializable
data class PunktEintragDto(
    val id: String,
    @SerialName("dynamik_id") val dynamikId: String,
    @SerialName("sub_user_id") val subUserId: String,
    val punkte: Int,
    val grund: String,
    @SerialName("task_id") val taskId: String? = null,
    @SerialName("submission_id") val submissionId: String? = null,
    val kommentar: String? = null,
    @SerialName("erstellt_von") val erstelltVon: String,
    @SerialName("erstellt_am") val erstelltAm: String,
)
