/*
 * The init coroutine fills one state flow from the signed-in auth user. markCompleted then reads
 * userId from that flow, so a call made before loading finishes only runs the callback and saves
 * nothing. Once a user is known, the saving flag rejects repeated calls. The callback runs after
 * the preference write and the server call, whether or not they fail.
 */
package app.torvinia.nativeapp.ui.welcome

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel für den Willkommensbildschirm.
 *
 * Lädt den aktuellen User für die Begrüßung und markiert beim Abschluss
 * das Onboarding server-seitig sowie den lokalen `welcomeShown`-Flag.
 */
@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val appPrefs: AppPreferences
) : ViewModel() {

    private val _state = MutableStateFlow(WelcomeUiState())
    val state: StateFlow<WelcomeUiState> = _state

    init {
        viewModelScope.launch {
            val authUser = supabase.auth.currentUserOrNull() ?: return@launch
            // The local lookup is tried first and syncMe only when it finds nothing; if both
            // return null, the state keeps its defaults.
            val entity = userRepo.byAuthId(authUser.id)
                ?: userRepo.syncMe(authUser.id)
                ?: return@launch
            _state.update {
                it.copy(userId = entity.id, vorname = entity.vorname, rolle = entity.rolle)
            }
        }
    }

    /** Schreibt den Abschluss-Stempel server-seitig und ruft danach [onFinish] auf. */
    fun markCompleted(onFinish: () -> Unit) {
        val userId = _state.value.userId ?: run {
            onFinish()
            return
        }
        // The check and the update below run synchronously before the launch, so a second call
        // while the coroutine is still running returns without doing anything.
        if (_state.value.saving) return
        _state.update { it.copy(saving = true) }
        viewModelScope.launch {
            // An exception from the local write is swallowed, so the server call still runs.
            runCatching { appPrefs.setWelcomeShown(userId) }
            val result = userRepo.markOnboardingCompleted(userId)
            result.exceptionOrNull()?.let { Log.w("WelcomeViewModel", "markOnboardingCompleted fehlgeschlagen: ${it.message}") }
            // done is set even when the server call failed; only the log warning above records the
            // failure.
            _state.update { it.copy(saving = false, done = true) }
            onFinish()
        }
    }
}
