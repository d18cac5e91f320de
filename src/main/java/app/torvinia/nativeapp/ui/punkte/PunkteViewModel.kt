/*
 * Drives the points screen: once the signed-in user's own record is found, it follows that user's
 * active bond, syncs the bond's points entries and the user's bonds from the server, then streams
 * the bond's points, entries, referenced task titles, this week's sum and entry count from Room
 * into one PunkteUiState. The task-title map is a shared flow keyed on the same user id, and the
 * per-bond combine reads it. grantPunkte posts a grant to an edge function, then re-syncs, and
 * reports progress through the grant fields of the state.
 */
package app.torvinia.nativeapp.ui.punkte

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torvinia.nativeapp.data.local.dao.TaskDao
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.PunkteRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PunkteViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val punkteRepo: PunkteRepository,
    private val taskDao: TaskDao,
    private val edgeFunctionClient: EdgeFunctionClient,
) : ViewModel() {

    /**
     * Starts as loading; only the first emission of the combined points flow sets loading to
     * false.
     */
    private val _state = MutableStateFlow(PunkteUiState(loading = true))
    val state: StateFlow<PunkteUiState> = _state

    /**
     * Stays null until init resolves the user, so every flow derived from it emits an empty list,
     * empty map or null until then.
     */
    private val meIdFlow = MutableStateFlow<String?>(null)

    // Task-Titel-Mapping: taskId → titel. Liest reaktiv aus Room.
    private val taskTitelFlow = meIdFlow
        .flatMapLatest { id ->
            if (id == null) flowOf(emptyList()) else dynamikRepo.observeActiveForUser(id)
                .flatMapLatest { dyn ->
                    if (dyn == null) flowOf(emptyList())
                    else punkteRepo.observeByDynamik(dyn.id)
                }
        }
        .flatMapLatest { eintraege ->
            // Jeden referenzierten Task einzeln aus Room beobachten und seinen Titel zuordnen.
            val taskIds = eintraege.mapNotNull { it.taskId }.distinct()
            // Combine over no flows would emit nothing, so an empty map is emitted directly to
            // keep downstream combines going.
            if (taskIds.isEmpty()) {
                flowOf(emptyMap())
            } else {
                // Tasks absent from Room give null titles and are dropped, e.g. ids [a, b] with b
                // missing yield {a=title of a}.
                combine(
                    taskIds.map { id -> taskDao.observeById(id).map { id to it?.titel } }
                ) { pairs -> pairs.filter { it.second != null }.associate { it.first to it.second!! } }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    init {
        viewModelScope.launch {
            // With no signed-in user or no matching user row, meIdFlow stays null and the state
            // keeps loading = true.
            val authUser = supabase.auth.currentUserOrNull() ?: return@launch
            val me = userRepo.byAuthId(authUser.id) ?: return@launch
            meIdFlow.value = me.id
            _state.update { it.copy(rolle = me.rolle) }
        }

        viewModelScope.launch {
            meIdFlow
                .flatMapLatest { meId ->
                    if (meId == null) flowOf(null) else dynamikRepo.observeActiveForUser(meId)
                }
                // Room emits the bond again after every write to dynamiken, the sync below
                // included; only another bond syncs and starts the collectors again, and
                // collectLatest cancels the old bond's collectors then.
                .distinctUntilChangedBy { it?.id }
                .collectLatest { activeDyn ->
                    if (activeDyn == null) return@collectLatest
                    // Sync failures are swallowed, so the collectors still start on whatever Room
                    // already holds.
                    runCatching { punkteRepo.syncForDynamik(activeDyn.id) }
                    runCatching { dynamikRepo.syncForUser(meIdFlow.value!!) }
                    // coroutineScope suspends until all three collectors end, which happens only
                    // when collectLatest cancels them for a different bond.
                    coroutineScope { launchPunkteFlows(activeDyn.id) }
                }
        }
    }

    private fun CoroutineScope.launchPunkteFlows(dynamikId: String) {
        // Dynamik mit aktuellen Punkten "live" beobachten.
        launch {
            // An emission from any of the three sources replaces points, entries and titles
            // together in one update.
            combine(
                dynamikRepo.observePunkte(dynamikId),
                punkteRepo.observeByDynamik(dynamikId),
                taskTitelFlow,
            ) { dyn, list, taskMap -> Triple(dyn, list, taskMap) }
                .collect { (dyn, list, taskMap) ->
                    _state.update {
                        it.copy(
                            punkte = dyn,
                            eintraege = list,
                            taskTitel = taskMap,
                            loading = false,
                        )
                    }
                }
        }
        launch {
            // The week start is computed once, when the collectors start, not on each emission.
            punkteRepo.observeWochenSumme(dynamikId, startOfWeekMillis())
                .collect { sum -> _state.update { it.copy(wochenSumme = sum) } }
        }
        launch {
            punkteRepo.observeAnzahl(dynamikId)
                .collect { count -> _state.update { it.copy(anzahlEintraege = count) } }
        }
    }

    private fun startOfWeekMillis(): Long {
        // Montag 00:00 der aktuellen Woche.
        val cal = Calendar.getInstance(Locale.GERMANY).apply {
            // With Monday as first day, setting DAY_OF_WEEK to Monday moves back within the same
            // week, e.g. a Sunday goes back six days, not forward one. The device's default time
            // zone applies.
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }

    fun grantPunkte(punkte: Int, kommentar: String?) {
        // Zero is ignored without touching the state; negative values go through.
        if (punkte == 0) return
        _state.update { it.copy(grantLoading = true, grantError = null, grantSaved = false) }
        viewModelScope.launch {
            try {
                // The comment is trimmed, and a blank one is sent as null.
                val body = GrantBody(punkte, kommentar?.trim()?.takeIf { it.isNotBlank() })
                val payload = edgeFunctionClient.json.encodeToString(GrantBody.serializer(), body)
                edgeFunctionClient.post("punkte-grant", payload)
                // Sync und Refresh
                val dyn = _state.value.punkte?.dynamikId
                if (dyn != null) {
                    runCatching { punkteRepo.syncForDynamik(dyn) }
                }
                if (_state.value.punkte?.dynamikId != null) {
                    runCatching { dynamikRepo.syncForUser(meIdFlow.value!!) }
                }
                // Reported as saved even when a sync failed, since runCatching swallowed that
                // failure.
                _state.update { it.copy(grantLoading = false, grantSaved = true) }
            } catch (e: Exception) {
                // Any exception from encoding or the post lands here, with "Fehler" used when it
                // has no message.
                _state.update {
                    it.copy(grantLoading = false, grantError = e.message ?: "Fehler")
                }
            }
        }
    }

    /**
     * Clears all grant fields, e.g. after the UI has shown the result.
     */
    fun resetGrantState() {
        _state.update { it.copy(grantLoading = false, grantError = null, grantSaved = false) }
    }
}
