package app.torvinia.nativeapp.ui.ideen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.IdeenRepository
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
class IdeenViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val ideenRepo: IdeenRepository,
    private val appPrefs: AppPreferences,
) : ViewModel() {

    private val _state = MutableStateFlow(IdeenUiState())
    val state: StateFlow<IdeenUiState> = _state

    private val meIdFlow = MutableStateFlow<String?>(null)
    private val dynamikIdFlow = MutableStateFlow<String?>(null)
    private val erledigteAnzeigenFlow = MutableStateFlow(false)

    init {
        // 1) Resolve current user id + role via the auth id.
        viewModelScope.launch {
            val info = supabase.auth.currentUserOrNull() ?: return@launch
            val u = userRepo.byAuthId(info.id) ?: return@launch
            meIdFlow.value = u.id
            _state.update { it.copy(rolle = u.rolle, meId = u.id) }
        }

        // 2) Resolve the active dynamik for the current user.
        viewModelScope.launch {
            // flatMapLatest drops the observation for the previous user as soon as meId changes.
            meIdFlow.flatMapLatest { meId ->
                if (meId == null) flowOf(null)
                else dynamikRepo.observeActiveForUser(meId)
            }.collect { dynamik ->
                dynamikIdFlow.value = dynamik?.id
            }
        }

        // 3) Sync ideen whenever the resolved dynamik changes; failures are ignored.
        viewModelScope.launch {
            dynamikIdFlow.collect { dkId ->
                if (dkId != null) {
                    runCatching { ideenRepo.syncForDynamik(dkId) }
                }
            }
        }

        // 4) Observe ideen — toggle erledigt-filter via second flow.
        viewModelScope.launch {
            // With no active dynamik this emits an empty list, so loading turns false even when no
            // user is signed in.
            combine(
                dynamikIdFlow.flatMapLatest { dkId ->
                    if (dkId == null) flowOf(emptyList())
                    else ideenRepo.observeAlle(dkId)
                },
                erledigteAnzeigenFlow,
            ) { all, showDone ->
                if (showDone) all else all.filter { !it.erledigt }
            }.collect { visible ->
                _state.update { it.copy(ideen = visible, loading = false) }
            }
        }

        // 5) Ungelesen-Count
        viewModelScope.launch {
            // Both ids must be known. Until then the count is 0, and each change cancels the
            // previous count observation.
            combine(dynamikIdFlow, meIdFlow) { dkId, meId -> dkId to meId }
                .flatMapLatest { (dkId, meId) ->
                    if (dkId == null || meId == null) flowOf(0)
                    else ideenRepo.observeUngelesenCount(dkId, meId)
                }
                .collect { count ->
                    _state.update { it.copy(ungelesenCount = count) }
                }
        }
    }

    /**
     * Setzt den lastSeen-Timestamp der aktiven Dynamik auf jetzt.
     */
    fun markAlsGelesen() {
        // Does nothing until an active dynamik has been resolved.
        val dkId = dynamikIdFlow.value ?: return
        viewModelScope.launch { appPrefs.setIdeenLastSeen(dkId, System.currentTimeMillis()) }
    }

    fun aktualisiereLastSeen() = markAlsGelesen()

    fun toggleErledigteAnzeigen() {
        // The flag lives both in the flow that drives the filter and in the UI state, and both are
        // written together.
        val neu = !erledigteAnzeigenFlow.value
        erledigteAnzeigenFlow.value = neu
        _state.update { it.copy(erledigteAnzeigen = neu) }
    }

    fun setErledigt(id: String, erledigt: Boolean) {
        _state.update { it.copy(actionLoading = true, error = null) }
        viewModelScope.launch {
            val r = ideenRepo.setErledigt(id, erledigt)
            _state.update {
                it.copy(
                    actionLoading = false,
                    error = r.exceptionOrNull()?.let { e -> e.message ?: "Fehler beim Aktualisieren" } ?: it.error,
                )
            }
        }
    }

    fun delete(id: String) {
        _state.update { it.copy(actionLoading = true, error = null) }
        viewModelScope.launch {
            val r = ideenRepo.delete(id)
            val msg = r.exceptionOrNull()?.let { it.message ?: "" }
            _state.update {
                // A failure whose message contains "nicht in Room gefunden" (any case) keeps the
                // current error, and a blank message falls back to the generic text. On success
                // the error stays as cleared above.
                it.copy(
                    actionLoading = false,
                    // Löschen eines bereits entfernten Eintrags ist kein echter Fehler.
                    error = if (msg != null && !msg.contains("nicht in Room gefunden", ignoreCase = true))
                        (msg.ifBlank { "Fehler beim Löschen" }) else it.error,
                )
            }
        }
    }

    /**
     * Clears the current error message.
     */
    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    fun refresh() {
        // A second call while a refresh is running is ignored. The finally block clears the flag
        // even when the sync fails or the coroutine is cancelled.
        if (_state.value.refreshing) return
        _state.update { it.copy(refreshing = true) }
        viewModelScope.launch {
            try {
                val dkId = dynamikIdFlow.value
                if (dkId != null) {
                    runCatching { ideenRepo.syncForDynamik(dkId) }
                }
            } finally {
                _state.update { it.copy(refreshing = false) }
            }
        }
    }
}
