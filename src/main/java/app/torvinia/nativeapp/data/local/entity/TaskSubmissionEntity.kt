package app.torvinia.nativeapp.data.local.entity

import app.torvinia.nativeapp.domain.model.SubmissionStatus

/**
 * Equality includes the sync fields too, and pendingSync is 0 unless passed.
 */
data class TaskSubmissionEntity(
    val id: String,
    val taskId: String,
    val subUserId: String,
    val eingereichtAm: Long,
    val status: SubmissionStatus,
    val genehmigtAm: Long?,
    val genehmigtVon: String?,
    val rejectionGrund: String?,
    val syncedAt: Long,
    val pendingSync: Int = 0,
)
