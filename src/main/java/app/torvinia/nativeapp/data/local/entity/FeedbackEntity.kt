/*
 * Room entity for table "feedback", one row per String id, holding a user's categorized feedback
 * text with role, status, creation and sync timestamps, plus an integer pending_sync column.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.FeedbackKategorie
import app.torvinia.nativeapp.domain.model.FeedbackStatus
import app.torvinia.nativeapp.domain.model.Rolle

/**
 * pendingSync's Kotlin default matches the column's SQL default of 0, so rows built in code and
 * rows inserted without that column both start at 0.
 */
@Entity(tableName = "feedback")
data class FeedbackEntity(
    @PrimaryKey val id: String,
    val userId: String,
    val rolle: Rolle,
    val kategorie: FeedbackKategorie,
    val text: String,
    val status: FeedbackStatus,
    val erstelltAm: Long,
    val syncedAt: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0
)
