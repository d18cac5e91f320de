/*
 * Carries one DynamikDto record through kotlinx.serialization, mapping snake_case keys onto Kotlin
 * properties via @SerialName.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless id, name, einladungsCode, status and erstelltAm are present; the other
 * keys may be absent, leaving nullables null and both flags false.
 */
@Serializable
data class DynamikDto(
    val id: String,
    @SerialName("dom_user_id") val domUserId: String? = null,
    @SerialName("sub_user_id") val subUserId: String? = null,
    val name: String,
    @SerialName("einladungs_code") val einladungsCode: String,
    val status: String,
    @SerialName("erstellt_am") val erstelltAm: String,
    @SerialName("sub_beigetreten_am") val subBeigetretenAm: String? = null,
    @SerialName("beendet_am") val beendetAm: String? = null,
    @SerialName("trennungs_grund") val trennungsGrund: String? = null,
    @SerialName("dom_deleted") val domDeleted: Boolean = false,
    @SerialName("sub_benachrichtigt") val subBenachrichtigt: Boolean = false,
)
