/*
 * Builds the events screen state from a chain of flows: the signed-in auth user becomes an app
 * user id, that id selects the user's active Dynamik, and that Dynamik's id drives a sync and a
 * live event list. Each flatMapLatest stage cancels its previous observation when its input
 * changes. Actions and refresh report progress and errors through flags in the same state.
 */
package app.torvinia.nativeapp.ui.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.EventRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val eventRepo: EventRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(EventsUiState())
    val state: StateFlow<EventsUiState> = _state

    private val meIdFlow = MutableStateFlow<String?>(null)
    private val dynamikIdFlow = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            // Without a session or a matching user, meIdFlow stays null, so the list collector
            // below emits an empty list and still sets loading to false.
            val authUser = supabase.auth.currentUserOrNull() ?: return@launch
            val me = userRepo.byAuthId(authUser.id) ?: return@launch
            meIdFlow.value = me.id
            _state.update { it.copy(rolle = me.rolle) }
        }
        viewModelScope.launch {
            meIdFlow.flatMapLatest { uid ->
                if (uid == null) flowOf(null) else dynamikRepo.observeActiveForUser(uid)
            }.collect { dynamikIdFlow.value = it?.id }
        }
        // Initial-Refresh sobald Dynamik-ID bekannt ist
        viewModelScope.launch {
            // StateFlow skips equal consecutive values, so a sync runs only when the id changes to
            // a new non-null value, and its failures are ignored here.
            dynamikIdFlow.collect { did ->
                if (did != null) runCatching { eventRepo.syncForDynamik(did) }
            }
        }
        viewModelScope.launch {
            dynamikIdFlow.flatMapLatest { did ->
                if (did == null) flowOf(emptyList()) else eventRepo.observeByDynamik(did)
            }.collect { list -> _state.update { it.copy(events = list, loading = false) } }
        }
    }

    fun bestaetigen(eventId: String) = runAction { eventRepo.bestaetigen(eventId) }
    fun absagen(eventId: String, grund: String) = runAction { eventRepo.absagen(eventId, grund) }
    fun loeschen(eventId: String) = runAction { eventRepo.softDelete(eventId) }
    fun clearError() = _state.update { it.copy(error = null) }

    fun refresh() {
        // The refreshing flag stops a second refresh from starting a parallel sync, and it is
        // reset even when no Dynamik id is known yet.
        if (_state.value.refreshing) return
        _state.update { it.copy(refreshing = true) }
        viewModelScope.launch {
            runCatching { dynamikIdFlow.value?.let { eventRepo.syncForDynamik(it) } }
            _state.update { it.copy(refreshing = false) }
        }
    }

    /**
     * A failed Result leaves its message, or the text "Fehler", in error until clearError runs,
     * while actionLoading is cleared either way.
     */
    private fun runAction(block: suspend () -> Result<Unit>) {
        _state.update { it.copy(actionLoading = true, error = null) }
        viewModelScope.launch {
            val r = block()
            _state.update { it.copy(actionLoading = false) }
            r.exceptionOrNull()?.let { e -> _state.update { it.copy(error = e.message ?: "Fehler") } }
        }
    }
}
