package app.torvinia.nativeapp.data.local.entity

import app.torvinia.nativeapp.domain.model.PunktGrund

/**
 * Entry row; taskId, submissionId and kommentar may be null, and pendingSync defaults to 0.
 */
data class PunktEintragEntity(
    val id: String,
    val dynamikId: String,
    val subUserId: String,
    val punkte: Int,
    val grund: PunktGrund,
    val taskId: String?,
    val submissionId: String?,
    val kommentar: String?,
    val erstelltVon: String,
    val erstelltAm: Long,
    val syncedAt: Long,
    val pendingSync: Int = 0
)
