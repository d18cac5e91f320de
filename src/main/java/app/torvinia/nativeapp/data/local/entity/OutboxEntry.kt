package app.torvinia.nativeapp.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// A queued offline write, kept until it has been sent to its Edge Function.
@Entity(tableName = "outbox")
data class OutboxEntry(
    @PrimaryKey val id: String,
    val edgeFunction: String,                        // target Edge Function name
    val operation: String,
    val entityType: String,
    val entityId: String,
    val payloadJson: String,                         // request body
    val createdAt: Long,
    val attempts: Int = 0,
    val lastAttemptAt: Long? = null,
    val lastError: String? = null,
    val nextRetryAt: Long? = null,
    val state: Int = 0,
    val userId: String = "",
    val dynamikId: String? = null,
    val dependsOn: String? = null,
)
