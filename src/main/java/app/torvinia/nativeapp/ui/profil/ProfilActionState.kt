package app.torvinia.nativeapp.ui.profil

/** Ergebnis-Meldungen für Profil-Mutationen. */
data class ProfilActionState(
    val loading: Boolean = false,
    val error: String? = null,
    val message: String? = null,
)
