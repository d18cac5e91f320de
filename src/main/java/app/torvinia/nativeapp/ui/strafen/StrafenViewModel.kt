/*
 * Keeps the UI state for the signed-in user's Strafen. The auth session is resolved to a user row,
 * whose id drives the active Dynamik, and that Dynamik's id triggers a sync and feeds two observed
 * lists into one StateFlow. Each stage is a StateFlow fed by the one before, so a change at the
 * user or Dynamik level flows through to the lists. The erledigt, freigabe and loeschen actions
 * share runAction's loading and error handling, and refresh re-syncs by hand.
 */
package app.torvinia.nativeapp.ui.strafen

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.StrafeRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StrafenViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val strafeRepo: StrafeRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(StrafenUiState())
    val state: StateFlow<StrafenUiState> = _state

    /**
     * Both hold null until known. Being StateFlows, they pass on only changed values to their
     * collectors.
     */
    private val meIdFlow = MutableStateFlow<String?>(null)
    private val dynamikIdFlow = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            // With no session or no matching user, meIdFlow stays null. The lists then resolve to
            // empty, and loading still turns false.
            val authId = supabase.auth.currentUserOrNull()?.id ?: return@launch
            val me = userRepo.byAuthId(authId) ?: return@launch
            meIdFlow.value = me.id
            _state.update { it.copy(rolle = me.rolle) }
        }

        // Aktive Dynamik folgen
        viewModelScope.launch {
            // flatMapLatest cancels the previous user's Dynamik observation whenever meId changes.
            meIdFlow
                .flatMapLatest { meId ->
                    if (meId == null) kotlinx.coroutines.flow.flowOf(null)
                    else dynamikRepo.observeActiveForUser(meId)
                }
                .collect { dyn -> dynamikIdFlow.value = dyn?.id }
        }

        // Initial-Sync wenn Dynamik bekannt
        viewModelScope.launch {
            // A sync runs once per distinct Dynamik id. Going from A to B and back to A syncs A a
            // second time. A successful sync clears an earlier error.
            dynamikIdFlow.collect { dynId ->
                if (dynId == null) return@collect
                try {
                    strafeRepo.syncForDynamik(dynId)
                    _state.update { it.copy(error = null) }
                } catch (e: Exception) {
                    Log.w("StrafenSync", "Sync fehlgeschlagen", e)
                    _state.update { it.copy(error = e.message ?: "Strafen konnten nicht geladen werden") }
                }
            }
        }

        // Aktive Strafen observieren
        viewModelScope.launch {
            // loading is set false only here, on the first emission. When no Dynamik is known,
            // that emission is the empty list.
            dynamikIdFlow
                .flatMapLatest { dynId ->
                    if (dynId == null) kotlinx.coroutines.flow.flowOf(emptyList())
                    else strafeRepo.observeAktiveByDynamik(dynId)
                }
                .collect { items -> _state.update { it.copy(strafen = items, loading = false) } }
        }

        // Verlauf observieren
        viewModelScope.launch {
            dynamikIdFlow
                .flatMapLatest { dynId ->
                    if (dynId == null) kotlinx.coroutines.flow.flowOf(emptyList())
                    else strafeRepo.observeVerlaufByDynamik(dynId)
                }
                .collect { items -> _state.update { it.copy(verlauf = items) } }
        }
    }

    fun erledigt(strafeId: String) = runAction { strafeRepo.erledigt(strafeId) }
    fun freigabe(strafeId: String) = runAction { strafeRepo.freigabe(strafeId) }
    fun loeschen(strafeId: String) = runAction { strafeRepo.softDelete(strafeId) }

    fun clearError() = _state.update { it.copy(error = null) }

    fun refresh() {
        // A call made while a refresh is already running returns at once, without starting another
        // sync.
        if (_state.value.refreshing) return
        _state.update { it.copy(refreshing = true) }
        viewModelScope.launch {
            try {
                // runCatching swallows sync errors, so a manual refresh never sets error. With no
                // Dynamik id, nothing is synced.
                dynamikIdFlow.value?.let { runCatching { strafeRepo.syncForDynamik(it) } }
            } finally {
                // Runs in finally, so refreshing is reset even if the coroutine is cancelled.
                _state.update { it.copy(refreshing = false) }
            }
        }
    }

    private fun runAction(block: suspend () -> Result<Unit>) {
        // The previous error is cleared first, so error only ever shows this action's failure.
        _state.update { it.copy(actionLoading = true, error = null) }
        viewModelScope.launch {
            // Failures come back as a Result. On failure, actionLoading is still cleared before
            // error is set.
            val result = block()
            _state.update { it.copy(actionLoading = false) }
            result.onFailure { e -> _state.update { it.copy(error = e.message ?: "Fehler") } }
        }
    }
}
