package app.torvinia.nativeapp.data.local.entity

import app.torvinia.nativeapp.domain.model.StrafeStatus

/**
 * Strafe row; erledigtAm and abgeschlossenAm may be null, and pendingSync defaults to 0.
 */
data class StrafeEntity(
    val id: String,
    val dynamikId: String,
    val erstelltVon: String,
    val titel: String,
    val grund: String,
    val beschreibung: String?,
    val status: StrafeStatus,
    val erstelltAm: Long,
    val erledigtAm: Long?,
    val abgeschlossenAm: Long?,
    val bondBeendet: Boolean,
    val syncedAt: Long,
    val pendingSync: Int = 0
)
