/*
 * Defines the Room row for the outbox table, holding the operation, the affected entity type and
 * id, and the request body for each queued write. Retry bookkeeping is kept in attempts,
 * last_attempt_at, last_error and next_retry_at beside an integer state. The composite index leads
 * with state, so it serves queries filtering on state and then on next_retry_at.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// A queued offline write, kept until it has been sent to its Edge Function.
@Entity(
    tableName = "outbox",
    indices = [
        Index(value = ["state", "next_retry_at"], name = "idx_outbox_state_next"),
        Index(value = ["depends_on"], name = "idx_outbox_depends"),
    ],
)
/**
 * A new entry built with the defaults has attempts and state 0 and no retry time, and userId is an
 * empty string rather than null, matching its SQL default.
 */
data class OutboxEntry(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "edge_function") val edgeFunction: String, // target Edge Function name
    val operation: String,
    @ColumnInfo(name = "entity_type") val entityType: String,
    @ColumnInfo(name = "entity_id") val entityId: String,
    @ColumnInfo(name = "payload_json") val payloadJson: String, // request body
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(defaultValue = "0") val attempts: Int = 0,
    @ColumnInfo(name = "last_attempt_at") val lastAttemptAt: Long? = null,
    @ColumnInfo(name = "last_error") val lastError: String? = null,
    @ColumnInfo(name = "next_retry_at") val nextRetryAt: Long? = null,
    @ColumnInfo(defaultValue = "0") val state: Int = 0,
    @ColumnInfo(name = "user_id", defaultValue = "") val userId: String = "",
    @ColumnInfo(name = "dynamik_id") val dynamikId: String? = null,
    @ColumnInfo(name = "depends_on") val dependsOn: String? = null,
)
