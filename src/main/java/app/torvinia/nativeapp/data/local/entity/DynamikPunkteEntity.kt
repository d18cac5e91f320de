/*
 * Room row holding point totals for one dynamik.
 */
package app.torvinia.nativeapp.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
/**
 * dynamikId has no foreign key or index, so Room does not check that it exists.
 */
@Entity(tableName = "dynamik_punkte")
data class DynamikPunkteEntity(
    @PrimaryKey val id: String,
    val dynamikId: String,
    val domVerfuegbarePunkte: Int,
    val domPunkteDieseWoche: Int,
    val subGesamtpunkte: Int,
    val letzterReset: Long,
    val aktualisiertAm: Long,
    val syncedAt: Long
)
