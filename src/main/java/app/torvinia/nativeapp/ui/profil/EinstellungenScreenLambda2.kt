package app.torvinia.nativeapp.ui.profil

import androidx.compose.runtime.Composer

/** Ruft den EinstellungenScreen mit den gespeicherten Argumenten erneut auf. */
internal class EinstellungenScreenLambda2(
    private val profileRefresh: () -> Unit,
    private val deleteAvatar: () -> Unit,
    private val onHaushaltLoaded: () -> Unit,
    private val onBackPolicy: () -> Unit,
    private val onDatenschutz: () -> Unit,
    private val onAgb: () -> Unit,
    private val onSecurity: () -> Unit,
    private val onContact: () -> Unit,
    private val deleteAccount: () -> Unit,
    private val logout: () -> Unit,
    private val onBondLoaded: () -> Unit,
    private val model: ProfilViewModel,
    private val changedFlags: Int,
    private val changedFlagsHigh: Int,
    private val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Compose supplies composer and changed on each call, while the three flag fields are fixed
     * from the first call, so every re-run treats skipped and defaulted parameters the same way.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        einstellungenScreenLambda(
            profileRefresh,
            deleteAvatar,
            onHaushaltLoaded,
            onBackPolicy,
            onDatenschutz,
            onAgb,
            onSecurity,
            onContact,
            deleteAccount,
            logout,
            onBondLoaded,
            model,
            changedFlags,
            changedFlagsHigh,
            defaultFlags,
            composer,
            changed,
        )
    }
}
