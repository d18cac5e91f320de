/*
 * Room table row for one points entry: a punkte amount for subUserId within dynamikId, with a
 * PunktGrund reason and optional task, submission and comment links.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.PunktGrund

/**
 * The id string is the primary key; pendingSync maps to column pending_sync, whose SQL default 0
 * matches the Kotlin default.
 */
@Entity(tableName = "punkt_eintraege")
data class PunktEintragEntity(
    @PrimaryKey val id: String,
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
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0
)
