package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row of table "belohnungs_einloesungen"; bestaetigtAm and bestaetigtVon are nullable, so rows
 * may exist without them.
 */
@Entity(tableName = "belohnungs_einloesungen")
data class BelohnungsEinloesungEntity(
    @PrimaryKey val id: String,
    val belohnungId: String,
    val dynamikId: String,
    val subUserId: String,
    val eingeloestAm: Long,
    val bestaetigtAm: Long?,
    val bestaetigtVon: String?,
    val syncedAt: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0,
)
