package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Remote DTOs ──────────────────────────────────────────────────────────────

@Serializable
data class DynamikPunkteDto(
    val id: String,
    @SerialName("dynamik_id") val dynamikId: String,
    @SerialName("dom_verfuegbare_punkte") val domVerfuegbarePunkte: Int = 0,
    @SerialName("dom_punkte_diese_woche") val domPunkteDieseWoche: Int = 0,
    @SerialName("sub_gesamtpunkte") val subGesamtpunkte: Int = 0,
    @SerialName("letzter_reset") val letzterReset: String,
    @SerialName("aktualisiert_am") val aktualisiertAm: String,
)
