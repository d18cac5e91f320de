/*
 * Room row for table "belohnungen": one reward with its point cost, active flag, and creation and
 * sync timestamps.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The pending_sync column defaults to 0 both in the database schema and in the Kotlin constructor.
 */
@Entity(tableName = "belohnungen")
data class BelohnungEntity(
    @PrimaryKey val id: String,
    val dynamikId: String,
    val erstelltVon: String,
    val titel: String,
    val beschreibung: String?,
    val punkteKosten: Int,
    val aktiv: Boolean,
    val erstelltAm: Long,
    val syncedAt: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0,
)
