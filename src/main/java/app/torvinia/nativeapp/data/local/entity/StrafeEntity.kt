/*
 * Room row for one strafen entry within a dynamikId, with creator, titel, grund, optional
 * beschreibung and a StrafeStatus.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.StrafeStatus

/**
 * erledigtAm and abgeschlossenAm are nullable, bondBeendet must always be supplied, and
 * pending_sync defaults to 0 as in PunktEintragEntity.
 */
@Entity(tableName = "strafen")
data class StrafeEntity(
    @PrimaryKey val id: String,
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
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0
)
