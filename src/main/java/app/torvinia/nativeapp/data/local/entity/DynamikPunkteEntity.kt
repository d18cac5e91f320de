package app.torvinia.nativeapp.data.local.entity

/**
 * All fields are non-null and required; unlike DynamikEntity, none has a default.
 */
data class DynamikPunkteEntity(
    val id: String,
    val dynamikId: String,
    val domVerfuegbarePunkte: Int,
    val domPunkteDieseWoche: Int,
    val subGesamtpunkte: Int,
    val letzterReset: Long,
    val aktualisiertAm: Long,
    val syncedAt: Long
)
