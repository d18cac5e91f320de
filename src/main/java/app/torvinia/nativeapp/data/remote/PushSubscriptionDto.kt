package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push-Subscription eines Users. [fcmToken] ist optional (nullable),
 * [platform] faellt ohne Angabe auf "android-native" zurueck.
 */
@Serializable
data class PushSubscriptionDto(
    val id: String,
    @SerialName("user_id") val userId: String,
    val endpoint: String,
    val p256dh: String,
    val auth: String,
    @SerialName("fcm_token") val fcmToken: String? = null,
    val platform: String = "android-native",
    @SerialName("erstellt_am") val erstelltAm: String,
)
