package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.EventStatus

/**
 * Stored in table "events", keyed by the String id, so each event id occupies one row;
 * pendingSync defaults to 0.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey val id: String,
    val dynamikId: String,
    val erstelltVon: String,
    val titel: String,
    val beschreibung: String?,
    val datum: Long,
    val uhrzeit: String?,
    val ort: String?,
    val url: String?,
    val status: EventStatus,
    val ablehnungsGrund: String?,
    val bestaetigtAm: Long?,
    val bestaetigtVon: String?,
    val erstelltAm: Long,
    val aktualisiertAm: Long,
    val syncedAt: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0
)
