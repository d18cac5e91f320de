package app.torvinia.nativeapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.torvinia.nativeapp.domain.model.Rolle

/** Eigener Benutzer. */
@Entity(tableName = "users", indices = [Index("authId", unique = true)])
data class UserEntity(
    @PrimaryKey val id: String,
    val authId: String,
    @ColumnInfo(defaultValue = "") val email: String,
    val vorname: String,
    val rolle: Rolle,
    val avatarUrl: String?,
    val onboardingCompleted: Boolean,
    val aktiv: Boolean,
    val erstelltAm: Long,
    val aktualisiertAm: Long,
    val syncedAt: Long,
    @ColumnInfo(name = "pending_sync", defaultValue = "0") val pendingSync: Int = 0
)
