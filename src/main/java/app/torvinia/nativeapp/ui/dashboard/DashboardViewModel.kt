/*
 * Builds the dashboard state for the signed-in user from three chained id flows: the user's own
 * id, the active dynamik's id and the partner's id. The init block resolves the user id from the
 * local profile or a server sync. It then derives the dynamik id and partner id from the observed
 * active dynamik. Every other coroutine observes a repository flow keyed by these ids and copies
 * the result into the one DashboardUiState flow. The action methods set loading or refreshing
 * flags in that state before launching work and clear them afterwards.
 */
package app.torvinia.nativeapp.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.local.dao.TaskDao
import app.torvinia.nativeapp.data.remote.EdgeFunctionException
import app.torvinia.nativeapp.data.repository.BelohnungRepository
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.EventRepository
import app.torvinia.nativeapp.data.repository.IdeenRepository
import app.torvinia.nativeapp.data.repository.PunkteRepository
import app.torvinia.nativeapp.data.repository.StrafeRepository
import app.torvinia.nativeapp.data.repository.TaskRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import app.torvinia.nativeapp.data.sync.SyncManager

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * All collectors run in viewModelScope, so they are cancelled together when the view model is
 * cleared.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    internal val dynamikRepo: DynamikRepository,
    internal val taskRepo: TaskRepository,
    internal val belohnungRepo: BelohnungRepository,
    internal val eventRepo: EventRepository,
    internal val strafeRepo: StrafeRepository,
    internal val punkteRepo: PunkteRepository,
    private val ideenRepo: IdeenRepository,
    private val appPrefs: AppPreferences,
    private val syncManager: SyncManager,
    internal val taskDao: TaskDao,
) : ViewModel() {

    /**
     * Each writer goes through update with copy, so concurrent collectors only replace the fields
     * they name and do not overwrite each other's results.
     */
    internal val _state = MutableStateFlow(DashboardUiState())
    val state: StateFlow<DashboardUiState> = _state

    /**
     * Stays null until a profile is found; while null, every chain keyed on it emits its null or
     * zero default.
     */
    private val meIdFlow = MutableStateFlow<String?>(null)
    private val dynamikIdFlow = MutableStateFlow<String?>(null)
    /**
     * Written only by the dynamik collector in init.
     */
    private val partnerIdFlow = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            // Without a signed-in user nothing is set, and every id flow stays null.
            val info = supabase.auth.currentUserOrNull() ?: return@launch
            // Prefer the locally stored profile, otherwise fetch it from the server
            val local = userRepo.byAuthId(info.id)
            if (local != null) {
                meIdFlow.value = local.id
                _state.update { it.copy(me = local, loading = false) }
                return@launch
            }
            // A failing sync is treated like a missing profile: loading is still cleared so the
            // screen does not wait forever, and me stays null.
            val synced = runCatching { userRepo.syncMe(info.id) }.getOrNull()
            if (synced != null) {
                meIdFlow.value = synced.id
                _state.update { it.copy(me = synced, loading = false) }
            } else {
                _state.update { it.copy(loading = false) }
            }
        }
        // Runs in parallel with the profile lookup; failures are swallowed.
        viewModelScope.launch { runCatching { syncManager.initialSync() } }
        viewModelScope.launch {
            // flatMapLatest drops the previous user's dynamik observation whenever the id changes.
            meIdFlow.flatMapLatest { id ->
                if (id == null) flowOf(null)
                else dynamikRepo.observeActiveForUser(id)
            }.collect { d ->
                _state.update { it.copy(dynamik = d) }
                dynamikIdFlow.value = d?.id
                val me = meIdFlow.value
                // The partner is the other side of the dynamik: with domUserId "a", subUserId "b"
                // and me "b", the partner is "a"; with me "a" it is "b". The dynamik id is
                // published before the partner id.
                partnerIdFlow.value = if (d == null || me == null) null else (if (d.domUserId == me) d.subUserId else d.domUserId)
            }
        }
        viewModelScope.launch {
            // Only first name, avatar and role are kept; a null id or a missing user yields a null
            // partner.
            partnerIdFlow.flatMapLatest { id ->
                if (id == null) flowOf(null) else userRepo.byIdFlow(id)
            }.collect { p -> _state.update { it.copy(partnerUser = p?.let { u -> PartnerInfo(u.vorname, u.avatarUrl, u.rolle) }) } }
        }
        // Every dynamik id, including null, is handed to DynamikSyncCollector together with this
        // coroutine's scope.
        viewModelScope.launch { dynamikIdFlow.collect(DynamikSyncCollector(this, this@DashboardViewModel)) }
        viewModelScope.launch {
            // transformLatest cancels the block for the old id as soon as a new id arrives.
            dynamikIdFlow.transformLatest { PunkteFlatMapLatest(this@DashboardViewModel)(this, it) }
                .collect(PunkteStateCollector(this@DashboardViewModel))
        }
        viewModelScope.launch {
            dynamikIdFlow.transformLatest { PendingTasksFlatMapLatest(this@DashboardViewModel)(this, it) }
                .collect(TaskListCollector(this@DashboardViewModel))
        }
        viewModelScope.launch {
            dynamikIdFlow.flatMapLatest(TaskFlatMapLatestLambda(this@DashboardViewModel)::invoke)
                .collect(TaskCountCollector(this@DashboardViewModel))
        }
        viewModelScope.launch {
            dynamikIdFlow.transformLatest { ExpiredTasksFlatMapLatest(this@DashboardViewModel)(this, it) }
                .collect(ExpiredTasksCollector(this@DashboardViewModel))
        }
        viewModelScope.launch {
            dynamikIdFlow.transformLatest { StrafeFlatMapLatest(this@DashboardViewModel)(this, it) }
                .collect(StrafeCollector(this@DashboardViewModel))
        }
        viewModelScope.launch {
            dynamikIdFlow.flatMapLatest(EventFlatMapLatestLambda(this@DashboardViewModel)::invoke)
                .collect(EventStateCollector(this@DashboardViewModel))
        }
        viewModelScope.launch {
            dynamikIdFlow.flatMapLatest(WeekPointsFlatMapLatestLambda(this@DashboardViewModel)::invoke)
                .collect(WeekPointsCollector(this@DashboardViewModel))
        }
        viewModelScope.launch {
            // combine emits only after both sources have emitted once. The second source is
            // derived from _state itself, and distinctUntilChanged keeps unrelated state updates
            // from recomputing the reward.
            combine(
                dynamikIdFlow.flatMapLatest(RewardFlatMapLatestLambda(this@DashboardViewModel)::invoke),
                PunkteMapFlow(_state).distinctUntilChanged(),
                NextRewardLambda()::invoke,
            ).collect(RewardStateCollector(this@DashboardViewModel))
        }
        viewModelScope.launch {
            // Pairing both ids restarts the count observation when either one changes; the count
            // is 0 while either is missing.
            combine(dynamikIdFlow, meIdFlow) { d, m -> d to m }.flatMapLatest { (dId, me) ->
                if (dId == null || me == null) flowOf(0)
                else ideenRepo.observeUngelesenCount(dId, me)
            }.collect { c -> _state.update { it.copy(ideenUngelesenCount = c) } }
        }
        viewModelScope.launch {
            meIdFlow.flatMapLatest { me ->
                if (me == null) flowOf(null)
                else dynamikRepo.observeDomDeletedForSub(me)
            }.collect { d -> _state.update { it.copy(domDeletedDynamik = d) } }
        }
        viewModelScope.launch {
            meIdFlow.flatMapLatest { me ->
                if (me == null) flowOf(null)
                else dynamikRepo.observePendingForDom(me)
            }.collect { d -> _state.update { it.copy(pendingDynamik = d) } }
        }
        viewModelScope.launch {
            // Mirrors the stored dismissed set into state, so dismissVerfall needs no direct state
            // update.
            appPrefs.dismissedVerfall.collect { dismissed -> _state.update { it.copy(dismissedVerfall = dismissed) } }
        }
    }

    fun dismissVerfall(taskId: String) {
        viewModelScope.launch { appPrefs.dismissVerfall(taskId) }
    }

    fun ackDomDeleted() {
        // Ignores repeated taps while a request is running, and does nothing when no deleted
        // dynamik is shown.
        if (_state.value.ackLoading) return
        val id = _state.value.domDeletedDynamik?.id ?: return
        _state.update { it.copy(ackLoading = true, ackError = null) }
        viewModelScope.launch {
            val res = dynamikRepo.ackDomDeleted(id)
            // A success leaves ackError null; a failure stores the exception message.
            _state.update { it.copy(ackLoading = false, ackError = res.exceptionOrNull()?.message) }
        }
    }

    /** Pull-to-refresh: Bond, Punkte und die Daten der Dynamik neu vom Server holen. */
    fun refresh() {
        // Prevents overlapping refreshes.
        if (_state.value.refreshing) return
        _state.update { it.copy(refreshing = true) }
        viewModelScope.launch {
            runCatching { syncManager.initialSync() }
            // Reuses the same collector as the id chain, so a refresh repeats the per-dynamik sync
            // for the current id; it is skipped when there is no dynamik.
            dynamikIdFlow.value?.let { DynamikSyncCollector(this, this@DashboardViewModel).emit(it) }
            _state.update { it.copy(refreshing = false) }
        }
    }

    fun refreshPartner() {
        val pid = partnerIdFlow.value ?: return
        // The fetched result is not used here; state changes only through the partner flow
        // observed in init.
        viewModelScope.launch { userRepo.fetchPartnerProfile(pid) }
    }

    fun joinBond(code: String) {
        _state.update { it.copy(joinLoading = true, joinError = null) }
        viewModelScope.launch {
            try {
                // Only a failure here counts as a join error; the follow-up syncs swallow their
                // own failures.
                dynamikRepo.joinBond(code)
                runCatching { syncManager.initialSync() }
                meIdFlow.value?.let { runCatching { dynamikRepo.syncForUser(it) } }
                _state.update { it.copy(joinLoading = false) }
            } catch (e: Exception) {
                // Reads as serverMessage for edge function errors, otherwise the message, and
                // "Fehler" when that is null.
                val msg = if (e is EdgeFunctionException) e.serverMessage else e.message ?: "Fehler"
                _state.update { it.copy(joinLoading = false, joinError = parseErr(msg)) }
            }
        }
    }

    /**
     * For {"error":"invalid code"} this returns "invalid code". Text that is not JSON, or has no
     * primitive error field, is returned unchanged.
     */
    private fun parseErr(s: String): String {
        return try {
            val err = Json.parseToJsonElement(s).jsonObject["error"] as? JsonPrimitive
            err?.content ?: s
        } catch (_: Throwable) { s }
    }

    /**
     * Returns Monday 00:00:00.000 of the current week in the default time zone. With Monday as the
     * first day, a Sunday moves back six days to the preceding Monday instead of forward.
     */
    internal fun startOfWeekMillis(): Long {
        val c = Calendar.getInstance(Locale.GERMANY)
        // Set before DAY_OF_WEEK so the Monday is taken within a Monday-to-Sunday week.
        c.firstDayOfWeek = Calendar.MONDAY
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }
}
