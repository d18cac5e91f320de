package app.torvinia.nativeapp.data.local.entity

import app.torvinia.nativeapp.domain.model.DynamikStatus

/**
 * Both user ids and the join, end and reason fields may be null; pendingSync defaults to 0.
 */
data class DynamikEntity(
    val id: String,
    val domUserId: String?,
    val subUserId: String?,
    val name: String,
    val einladungsCode: String,
    val status: DynamikStatus,
    val erstelltAm: Long,
    val subBeigetretenAm: Long?,
    val beendetAm: Long?,
    val trennungsGrund: String?,
    val domDeleted: Boolean,
    val subBenachrichtigt: Boolean,
    val syncedAt: Long,
    val pendingSync: Int = 0
)
