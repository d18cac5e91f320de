package app.torvinia.nativeapp.ui.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.auth.AuthRepository
import app.torvinia.nativeapp.data.auth.AuthState
import app.torvinia.nativeapp.data.auth.BioSetupBuffer
import app.torvinia.nativeapp.data.auth.TokenStorage
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Root-Gates nach dem Auth:
 *  - [WelcomeGate]: einmaliger Welcome-Flow-Trigger.
 *  - [BioOfferGate]: einmaliger Biometrie-Aktivierungs-Prompt. Das
 *    vorgemerkte Zugangspaar kommt aus [BioSetupBuffer] und wird erst
 *    nach Zustimmung übernommen.
 *
 * [authState] ist der gecachte Snapshot des Session-Status-Flows
 * (stateIn Eagerly).
 */
@HiltViewModel
class RootViewModel @Inject constructor(
    private val authRepo: AuthRepository,
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val appPrefs: AppPreferences,
    val tokenStorage: TokenStorage,
    private val bioSetupBuffer: BioSetupBuffer,
) : ViewModel() {

    /** Gecachter Session-Status (stateIn, Eagerly). */
    val authState: StateFlow<AuthState> = authRepo.sessionStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, AuthState.Loading)

    // ── Welcome-Tour ─────────────────────────────────────────────

    private val _welcomeGate = MutableStateFlow(WelcomeGate.Loading)
    val welcomeGate: StateFlow<WelcomeGate> = _welcomeGate.asStateFlow()

    /** Erst Backend-User-Row holen (lokal, sonst per syncMe), dann
     *  lokale Einmal-Flag UND onboardingCompleted prüfen. */
    fun checkWelcomeIfSignedIn() {
        // Without a signed-in user the gate stays Loading rather than Skip, so a later check can
        // still show the flow.
        viewModelScope.launch {
            val authId = supabase.auth.currentUserOrNull()?.id
            if (authId == null) { _welcomeGate.value = WelcomeGate.Loading; return@launch }
            // The local row is preferred; syncMe runs only when none is cached.
            val user = userRepo.byAuthId(authId) ?: userRepo.syncMe(authId)
            // A missing backend row is treated as Skip and is not retried here.
            if (user == null) { _welcomeGate.value = WelcomeGate.Skip; return@launch }
            val shownLocally = appPrefs.isWelcomeShown(user.id)
            val completedOnServer = user.onboardingCompleted
            // Either flag is enough, so a missing local flag does not show the flow again once the
            // server reports onboarding done.
            _welcomeGate.value = if (shownLocally || completedOnServer)
                WelcomeGate.Skip else WelcomeGate.Show
        }
    }

    /**
     * Only updates the in-memory gate; appPrefs is not written here.
     */
    fun markWelcomeSeen() { _welcomeGate.value = WelcomeGate.Skip }

    /** Setzt das Gate zurück, damit der nächste Check neu bewertet. */
    fun resetWelcomeGate() { _welcomeGate.value = WelcomeGate.Loading }

    // ── Biometrie-Aktivierungs-Prompt (post-Login) ───────────────

    private val _bioOfferGate = MutableStateFlow(BioOfferGate.Loading)
    val bioOfferGate: StateFlow<BioOfferGate> = _bioOfferGate.asStateFlow()

    /** Skip, wenn schon ein Paar gespeichert ist, Biometrie nicht
     *  nutzbar ist oder nichts vorgemerkt wurde; sonst Show. */
    fun checkBioOfferIfSignedIn(canUseBio: Boolean) {
        // This check runs first, so an existing setup never shows the prompt. Both parts must be
        // present; one alone still counts as unset.
        if (tokenStorage.biometricEmail != null && tokenStorage.biometricPassword != null) {
            _bioOfferGate.value = BioOfferGate.Skip; return
        }
        // These early Skips leave the staged pair in the buffer.
        if (!canUseBio) { _bioOfferGate.value = BioOfferGate.Skip; return }
        if (!bioSetupBuffer.isStaged()) { _bioOfferGate.value = BioOfferGate.Skip; return }
        _bioOfferGate.value = BioOfferGate.Show
    }

    /** „Aktivieren": vorgemerktes Paar aus dem Buffer übernehmen und
     *  Biometrie damit aktivieren. */
    fun activateBio() {
        viewModelScope.launch {
            // If consume() yields null (nothing staged), enabling is skipped, but the gate still
            // ends on Skip.
            bioSetupBuffer.consume()?.let { (email, password) ->
                authRepo.enableBiometric(email, password)
            }
            // Set only after enableBiometric returns, so the prompt stays until then.
            _bioOfferGate.value = BioOfferGate.Skip
        }
    }

    fun skipBioOffer() {
        // Discards the staged pair so it cannot be activated later.
        bioSetupBuffer.clear()
        _bioOfferGate.value = BioOfferGate.Skip
    }

    /** Setzt das Gate zurück, damit der nächste Check neu bewertet. */
    fun resetBioOfferGate() { _bioOfferGate.value = BioOfferGate.Loading }
}
