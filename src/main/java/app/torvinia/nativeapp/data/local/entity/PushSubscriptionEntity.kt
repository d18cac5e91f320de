/*
 * Room row for one push subscription of userId, storing the web-push endpoint, p256dh and auth
 * keys, plus an optional fcmToken and a platform string.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
@Entity(tableName = "push_subscriptions")
data class PushSubscriptionEntity(
    @PrimaryKey val id: String,
    val userId: String,
    val endpoint: String,
    val p256dh: String,
    val auth: String,
    val fcmToken: String?,
    val platform: String,
    val erstelltAm: Long,
    val syncedAt: Long
)
