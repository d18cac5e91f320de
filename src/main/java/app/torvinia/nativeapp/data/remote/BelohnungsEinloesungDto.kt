/*
 * Holds one serializable record whose snake_case JSON keys map onto camelCase properties; the last
 * two fields default to null, so payloads that omit them still decode.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BelohnungsEinloesungDto(
    val id: String,
    @SerialName("belohnung_id") val belohnungId: String,
    @SerialName("dynamik_id") val dynamikId: String,
    @SerialName("sub_user_id") val subUserId: String,
    @SerialName("eingeloest_am") val eingeloestAm: String,
    @SerialName("bestaetigt_am") val bestaetigtAm: String? = null,
    @SerialName("bestaetigt_von") val bestaetigtVon: String? = null,
)
