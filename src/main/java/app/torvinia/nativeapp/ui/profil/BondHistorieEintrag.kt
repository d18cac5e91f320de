package app.torvinia.nativeapp.ui.profil

/** Eintrag der Bond-Historie. */
data class BondHistorieEintrag(
    val id: String,
    val subVorname: String,
    val erstelltAm: Long,
    val beendetAm: Long?,
    val trennungsGrund: String?,
)
