/*
 * Defines the Room row for the ideen table, keyed by a string id, with timestamps stored as Long
 * values and a nullable completion time next to the erledigt flag.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The dynamikId index serves queries filtering on that column, and the SQL defaults of 0 apply
 * only to rows written without those columns, since Room inserts of this class supply every field.
 */
@Entity(tableName = "ideen", indices = [Index(value = ["dynamikId"], name = "idx_ideen_dynamik_id")])
data class IdeeEntity(
    @PrimaryKey val id: String,
    val dynamikId: String,
    val erstelltVon: String,
    val titel: String,
    val beschreibung: String?,
    @ColumnInfo(defaultValue = "0") val erledigt: Boolean,
    val erledigtAm: Long?,
    val erstelltAm: Long,
    val aktualisiertAm: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0,
)
