/*
 * Feeds the task screen from local repositories, keyed by the user's active Dynamik, and starts
 * remote syncs. The first init coroutine resolves the signed-in user and fills meIdFlow and
 * rolleFlow. dynamikIdFlow follows meIdFlow to the active Dynamik id, and tasksFlow and
 * strafenFlow switch to that Dynamik's observed lists. state combines these with the filter and
 * the refresh flag, filtering and sorting the tasks on each emission. The second init coroutine
 * syncs tasks and Strafen whenever the Dynamik id becomes a new non-null value, and refresh()
 * syncs the Dynamik itself first.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.StrafeRepository
import app.torvinia.nativeapp.data.repository.TaskRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.domain.model.TaskStatus
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AufgabenViewModel @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val taskRepo: TaskRepository,
    private val strafeRepo: StrafeRepository,
) : ViewModel() {

    /**
     * The selected filter starts at OFFEN, which matches the default in AufgabenUiState.
     */
    private val _filter = MutableStateFlow(AufgabenFilter.OFFEN)
    val filter: StateFlow<AufgabenFilter> = _filter.asStateFlow()

    /**
     * This stays null until init resolves the user. While it is null, dynamikIdFlow emits null and
     * both lists stay empty.
     */
    private val meIdFlow = MutableStateFlow<String?>(null)
    private val rolleFlow = MutableStateFlow<Rolle?>(null)

    // DynamikId: flatMap — reagiert auf Dynamik-Wechsel
    private val dynamikIdFlow = meIdFlow.flatMapLatest { meId ->
        if (meId == null) flowOf(null)
        else dynamikRepo.observeActiveForUser(meId).map { it?.id }
    }.distinctUntilChanged()

    // Tasks: flatMap — reagiert auf Dynamik-Wechsel
    private val tasksFlow = dynamikIdFlow.flatMapLatest { dynamikId ->
        if (dynamikId == null) flowOf(emptyList())
        else taskRepo.observeAllIncludingDeleted(dynamikId)
    }

    /**
     * As with tasksFlow, flatMapLatest drops the previous Dynamik's subscription when the id
     * changes, so Strafen from the old Dynamik are not mixed in.
     */
    private val strafenFlow = dynamikIdFlow.flatMapLatest { dynamikId ->
        if (dynamikId == null) flowOf(emptyList<StrafeEntity>())
        else strafeRepo.observeAktiveByDynamik(dynamikId)
    }

    /**
     * Blocks overlapping refresh() runs and is exposed through state.
     */
    private val _refreshing = MutableStateFlow(false)

    /**
     * WhileSubscribed(5_000) keeps the upstream flows alive for 5 s after the last collector
     * leaves. Until combine first emits, the UI sees loading = true. Every combined value has
     * loading = false because its default applies.
     */
    val state: StateFlow<AufgabenUiState> = combine(
        tasksFlow, strafenFlow, _filter, rolleFlow, _refreshing
    ) { tasks, strafen, f, rolle, refreshing ->
        AufgabenUiState(
            rolle    = rolle,
            tasks    = tasks.applyFilter(f),
            aktiveStrafen = strafen,
            refreshing = refreshing,
            filter   = f,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AufgabenUiState(loading = true))

    init {
        viewModelScope.launch {
            val authUser = supabase.auth.currentUserOrNull() ?: return@launch
            // If the user is not in the local store, this falls back to a remote sync. If both
            // return null, the flows stay null and the screen stays empty.
            val me = userRepo.byAuthId(authUser.id) ?: userRepo.syncMe(authUser.id) ?: return@launch
            meIdFlow.value = me.id
            rolleFlow.value = me.rolle
        }
        // Tasks + Strafen explizit synchronisieren wenn Dynamik gefunden wird
        viewModelScope.launch {
            // Because the upstream flow uses distinctUntilChanged, each new Dynamik id triggers
            // one sync. Each call has its own runCatching, so a failed task sync does not skip the
            // Strafen sync.
            dynamikIdFlow.collect { dynamikId ->
                if (dynamikId == null) return@collect
                runCatching { taskRepo.syncForDynamik(dynamikId) }
                runCatching { strafeRepo.syncForDynamik(dynamikId) }
            }
        }
    }

    fun setFilter(f: AufgabenFilter) { _filter.value = f }

    fun refresh() {
        // The flag is set synchronously before launch, so a second call made right away also
        // returns here.
        if (_refreshing.value) return
        _refreshing.value = true
        viewModelScope.launch {
            try {
                // An early return still runs finally, so refreshing is cleared even when there is
                // no user or no Dynamik.
                val meId = meIdFlow.value ?: return@launch
                runCatching { dynamikRepo.syncForUser(meId) }
                // first() reads the local value after syncForUser, so a Dynamik that was just
                // synced is used here directly.
                val dynamik = dynamikRepo.observeActiveForUser(meId).first()
                val dynamikId = dynamik?.id ?: return@launch
                runCatching { taskRepo.syncForDynamik(dynamikId) }
                runCatching { strafeRepo.syncForDynamik(dynamikId) }
            } finally {
                _refreshing.value = false
            }
        }
    }

    private fun TaskStatus.isAktiv() = this !in listOf(
        TaskStatus.EXPIRED, TaskStatus.COMPLETED, TaskStatus.DELETED
    )

    /**
     * Each filter except ALLE selects exactly one status group. ALLE drops DELETED and orders
     * tasks by sortOrder. Example: PENDING tasks due on the 3rd and the 1st come first, as 1st
     * then 3rd. COMPLETED tasks due on the same days follow, as 3rd then 1st.
     */
    private fun List<TaskEntity>.applyFilter(f: AufgabenFilter): List<TaskEntity> = when (f) {
        AufgabenFilter.PAPIERKORB -> filter { it.status == TaskStatus.DELETED }
            .sortedByDescending { it.faelligkeitsdatum }
        AufgabenFilter.ALLE -> filter { it.status != TaskStatus.DELETED }
            .sortedWith(
                compareBy<TaskEntity> { t -> sortOrder(t.status) }
                    .thenWith { a, b ->
                        // aktive Gruppen aufsteigend, sonst absteigend nach Fälligkeit
                        if (a.status.isAktiv()) compareValues(a.faelligkeitsdatum, b.faelligkeitsdatum)
                        else compareValues(b.faelligkeitsdatum, a.faelligkeitsdatum)
                    }
            )
        AufgabenFilter.OFFEN -> filter { it.status == TaskStatus.PENDING }
            .sortedBy { it.faelligkeitsdatum }
        AufgabenFilter.EINGEREICHT -> filter {
            it.status == TaskStatus.PENDING_REVIEW || it.status == TaskStatus.BEWEIS_ANGEFORDERT
        }.sortedBy { it.faelligkeitsdatum }
        AufgabenFilter.ABGELEHNT -> filter { it.status == TaskStatus.REJECTED }
            .sortedBy { it.faelligkeitsdatum }
        AufgabenFilter.ERLEDIGT -> filter { it.status == TaskStatus.COMPLETED }
            .sortedByDescending { it.faelligkeitsdatum }
        AufgabenFilter.ABGELAUFEN -> filter { it.status == TaskStatus.EXPIRED }
            .sortedByDescending { it.faelligkeitsdatum }
    }

    /**
     * This ranks the groups for ALLE only. The when is exhaustive, so adding a TaskStatus value
     * requires a new branch here.
     */
    private fun sortOrder(status: TaskStatus): Int = when (status) {
        TaskStatus.PENDING                               -> 0
        TaskStatus.BEWEIS_ANGEFORDERT,
        TaskStatus.PENDING_REVIEW                        -> 1
        TaskStatus.REJECTED                              -> 2
        TaskStatus.EXPIRED                               -> 3
        TaskStatus.COMPLETED                             -> 4
        TaskStatus.DELETED                               -> 5
    }
}


// ── Helpers ────────────────────────────────────────────────────────────────

/** Composite comparator: falls back to [other] when this comparator reports a tie. */
private fun <T> Comparator<T>.thenWith(other: Comparator<T>): Comparator<T> =
    Comparator { a, b ->
        val first = this.compare(a, b)
        // The date comparison runs only on ties, so it orders tasks within a single status group.
        if (first != 0) first else other.compare(a, b)
    }
