/*
 * Defines the Room row for the tasks table. Each row is one task keyed by its String id and holds
 * its text, due timestamp, points, penalty, status enums, optional series fields and sync
 * timestamps.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.Rhythmus
import app.torvinia.nativeapp.domain.model.Schwierigkeit
import app.torvinia.nativeapp.domain.model.SerieStatus
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.domain.model.TaskTyp

/**
 * pending_sync is an Int, not a Boolean, and defaults to 0 both in Kotlin and in the column
 * schema, so a row written without it starts at 0.
 */
@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey val id: String,
    val dynamikId: String,
    val erstelltVon: String,
    val titel: String,
    val beschreibung: String?,
    val faelligkeitsdatum: Long,
    val schwierigkeit: Schwierigkeit,
    val punkteWert: Int,
    val strafePunkte: Int,
    val massnahmeText: String?,
    val beweisPflicht: Boolean,
    val status: TaskStatus,
    val taskTyp: TaskTyp,
    val vorlageId: String?,
    val rhythmus: Rhythmus?,
    val serieStatus: SerieStatus?,
    val strafGrund: String?,
    val erstelltAm: Long,
    val aktualisiertAm: Long,
    val abgelaufenAm: Long?,
    val manualApprovalNote: String? = null,
    val syncedAt: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0,
)
