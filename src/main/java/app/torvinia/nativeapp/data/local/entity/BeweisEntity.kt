/*
 * Room row for table "beweise": one proof of type BeweisTyp linked to a submissionId, with its
 * content string and its upload and sync times.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.BeweisTyp

/**
 * mimeType defaults to null, so a row can be built without it, and pending_sync defaults to 0.
 */
@Entity(tableName = "beweise")
data class BeweisEntity(
    @PrimaryKey val id: String,
    val submissionId: String,
    val typ: BeweisTyp,
    val inhalt: String,
    val hochgeladenAm: Long,
    val syncedAt: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0,
    val mimeType: String? = null,
)
