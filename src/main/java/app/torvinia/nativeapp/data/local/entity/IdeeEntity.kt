package app.torvinia.nativeapp.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row in "ideen"; the primary key id allows one row per id, and pendingSync defaults to 0.
 */
@Entity(tableName = "ideen")
data class IdeeEntity(
    @PrimaryKey val id: String,
    val dynamikId: String,
    val erstelltVon: String,
    val titel: String,
    val beschreibung: String?,
    val erledigt: Boolean,
    val erledigtAm: Long?,
    val erstelltAm: Long,
    val aktualisiertAm: Long,
    val pendingSync: Int = 0,
)
