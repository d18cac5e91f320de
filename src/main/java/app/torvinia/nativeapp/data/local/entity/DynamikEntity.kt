/*
 * Room row for one dynamik, holding nullable dom and sub user ids, timestamps and sync
 * bookkeeping.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.DynamikStatus

/**
 * Only pendingSync sets its own column name and an SQL default of 0; every other column takes its
 * property name.
 */
@Entity(tableName = "dynamiken")
data class DynamikEntity(
    @PrimaryKey val id: String,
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
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0
)
