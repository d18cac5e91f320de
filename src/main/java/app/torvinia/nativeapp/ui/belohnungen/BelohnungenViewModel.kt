/*
 * Backs the rewards screen. It finds the signed-in user, follows that user's active dynamik and
 * exposes its rewards, redemptions and points as one BelohnungenUiState. Data moves along a chain
 * of state flows: the auth user fills meIdFlow, meIdFlow drives dynamikIdFlow, and dynamikIdFlow
 * starts both a remote sync and the local observation that writes state. User actions and refresh
 * run in viewModelScope and report through the refreshing, actionLoading and error fields of the
 * same state.
 */
package app.torvinia.nativeapp.ui.belohnungen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.local.entity.BelohnungEntity
import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity
import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import app.torvinia.nativeapp.data.repository.BelohnungRepository
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.PunkteRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BelohnungenViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val punkteRepo: PunkteRepository,
    private val belohnungRepo: BelohnungRepository,
) : ViewModel() {
    /**
     * Every writer goes through update, which applies each change atomically, so the concurrent
     * coroutines below merge their fields instead of overwriting each other with a stale copy.
     */
    private val _state = MutableStateFlow(BelohnungenUiState())
    val state: StateFlow<BelohnungenUiState> = _state

    /**
     * Both ids start null, and each collector below treats null as nothing to load.
     */
    private val meIdFlow = MutableStateFlow<String?>(null)
    private val dynamikIdFlow = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            // If there is no session or no matching user row, the coroutine ends and meIdFlow
            // stays null, so no dynamik is ever observed.
            val info = supabase.auth.currentUserOrNull() ?: return@launch
            val me = userRepo.byAuthId(info.id) ?: return@launch
            meIdFlow.value = me.id
            _state.update { it.copy(rolle = me.rolle) }
        }
        viewModelScope.launch {
            // flatMapLatest cancels the previous observation when the user id changes, so only the
            // newest user's active dynamik feeds dynamikIdFlow.
            meIdFlow.flatMapLatest { meId ->
                if (meId == null) return@flatMapLatest flowOf(null)
                dynamikRepo.observeActiveForUser(meId)
            }.collect { dynamik ->
                dynamikIdFlow.value = dynamik?.id
            }
        }
        // Sync rewards and points whenever the dynamik id is known
        viewModelScope.launch {
            // StateFlow skips values equal to the current one, so setting the same dynamik id
            // again does not trigger another sync.
            dynamikIdFlow.collect { dynamikId ->
                if (dynamikId == null) return@collect
                // runCatching drops sync failures, leaving the screen on whatever local data the
                // observers hold.
                runCatching { belohnungRepo.syncForDynamik(dynamikId) }
                runCatching { punkteRepo.syncForDynamik(dynamikId) }
            }
        }
        viewModelScope.launch {
            dynamikIdFlow.flatMapLatest { dynamikId ->
                if (dynamikId == null) {
                    // dynamikIdFlow starts null, so this empty triple is emitted first and sets
                    // loading to false before any rewards are known.
                    flowOf(Triple(emptyList<BelohnungEntity>(), emptyList<BelohnungsEinloesungEntity>(), null as DynamikPunkteEntity?))
                } else {
                    // combine emits only after all three sources have emitted once, then again on
                    // any change, so rewards, redemptions and points land in a single state
                    // update.
                    combine(
                        belohnungRepo.observeActiveByDynamik(dynamikId),
                        belohnungRepo.observeEinloesungenByDynamik(dynamikId),
                        dynamikRepo.observePunkte(dynamikId),
                    ) { belohnungen, einloesungen, punkte ->
                        Triple(belohnungen, einloesungen, punkte)
                    }
                }
            }.collect { (belohnungen, einloesungen, punkte) ->
                _state.update {
                    it.copy(
                        belohnungen = belohnungen, einloesungen = einloesungen,
                        punkte = punkte, loading = false,
                    )
                }
            }
        }
    }

    /**
     * Each action returns a Result, and runAction maps it onto actionLoading and error.
     */
    fun einloesen(belohnungId: String) = runAction { belohnungRepo.einloesen(belohnungId) }
    fun bestaetigen(einloesungId: String) = runAction { belohnungRepo.einloesungBestaetigen(einloesungId) }
    fun loeschen(belohnungId: String) = runAction { belohnungRepo.softDelete(belohnungId) }
    fun clearError() = _state.update { it.copy(error = null) }

    fun refresh() {
        // A call made while a refresh is still running returns at once.
        if (_state.value.refreshing) return
        _state.update { it.copy(refreshing = true) }
        viewModelScope.launch {
            try {
                val dynamikId = dynamikIdFlow.value
                if (dynamikId != null) {
                    runCatching { belohnungRepo.syncForDynamik(dynamikId) }
                    runCatching { punkteRepo.syncForDynamik(dynamikId) }
                    meIdFlow.value?.let { runCatching { dynamikRepo.syncForUser(it) } }
                }
            } finally {
                // finally clears the flag even when a sync throws or the coroutine is cancelled,
                // so refreshing cannot stay true.
                _state.update { it.copy(refreshing = false) }
            }
        }
    }

    private fun runAction(block: suspend () -> Result<Unit>) {
        _state.update { it.copy(actionLoading = true, error = null) }
        viewModelScope.launch {
            // actionLoading stays true until the block finishes, and a failure stores its message,
            // or "Fehler" when the message is null.
            val result = block()
            _state.update { it.copy(actionLoading = false) }
            result.onFailure { e ->
                _state.update { it.copy(error = e.message ?: "Fehler") }
            }
        }
    }
}
