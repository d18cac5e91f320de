/*
 * Decodes and encodes a user record as JSON with kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only avatarUrl, onboardingCompleted and aktiv may be absent and then take their defaults; any
 * other missing key makes decoding fail.
 */
@Serializable
data class UserDto(
    val id: String,
    @SerialName("auth_id") val authId: String,
    val email: String,
    val vorname: String,
    val rolle: String,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("onboarding_completed") val onboardingCompleted: Boolean = false,
    val aktiv: Boolean = true,
    @SerialName("erstellt_am") val erstelltAm: String,
    @SerialName("aktualisiert_am") val aktualisiertAm: String,
)
