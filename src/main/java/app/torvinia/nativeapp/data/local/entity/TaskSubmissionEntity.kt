/*
 * Defines the Room row for the task_submissions table: one submission per String id, pointing at
 * its task through taskId.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.SubmissionStatus

/**
 * Approval time, approver and rejection reason are nullable columns, while pending_sync defaults
 * to 0 in both Kotlin and the schema.
 */
@Entity(tableName = "task_submissions")
data class TaskSubmissionEntity(
    @PrimaryKey val id: String,
    val taskId: String,
    val subUserId: String,
    val eingereichtAm: Long,
    val status: SubmissionStatus,
    val genehmigtAm: Long?,
    val genehmigtVon: String?,
    val rejectionGrund: String?,
    val syncedAt: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0,
)
