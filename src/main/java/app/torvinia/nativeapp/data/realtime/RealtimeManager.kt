package app.torvinia.nativeapp.data.realtime

import android.util.Log
import app.torvinia.nativeapp.data.repository.BelohnungRepository
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.EventRepository
import app.torvinia.nativeapp.data.repository.IdeenRepository
import app.torvinia.nativeapp.data.repository.PunkteRepository
import app.torvinia.nativeapp.data.repository.StrafeRepository
import app.torvinia.nativeapp.data.repository.TaskRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Zentrales Realtime-System — Singleton, wird mit der User-ID
 * verdrahtet ([start] / [stop]).
 *
 * Abonniert folgende Channels:
 *  1. `dynamiken`-Channel (eigene User-ID): bei INSERT/UPDATE/DELETE wird
 *     `dynamikRepo.syncForUser(meId)` aufgerufen.
 *  2. `active-dynamik`-Channel (aktuell aktive Dynamik): 10 Tabellen
 *     (tasks, task_submissions, beweise, events, strafen, dynamik_punkte,
 *     belohnungen, belohnungs_einloesungen, punkt_eintraege, ideen) → bei
 *     Änderung wird der jeweilige Repository-Sync-Pfad aufgerufen.
 *
 * Lifecycle:
 *  - [start] öffnet die Channels für eine User-Id.
 *  - [stop] räumt alle Channels + Jobs auf.
 */
@Singleton
class RealtimeManager @Inject constructor(
    private val supabase: SupabaseClient,
    internal val dynamikRepo: DynamikRepository,
    internal val taskRepo: TaskRepository,
    private val belohnungRepo: BelohnungRepository,
    private val eventRepo: EventRepository,
    private val strafeRepo: StrafeRepository,
    private val punkteRepo: PunkteRepository,
    internal val ideenRepo: IdeenRepository,
    private val userRepo: UserRepository,
) {
    private companion object {
        const val TAG = "Realtime"
    }

    /**
     * SupervisorJob keeps one failing collector from cancelling its siblings or the scope; the
     * handler logs the failure (e.g. supabase-kt's channel teardown at stop) instead of ending the
     * process. Sync calls run on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO +
        CoroutineExceptionHandler { _, e -> Log.w(TAG, "Realtime-Job fehlgeschlagen", e) })

    // Channel für die Dynamikliste des eingeloggten Users (lifecycle = ganze Session).
    @Volatile private var dynamikChannel: RealtimeChannel? = null
    @Volatile private var dynamikJobs: List<Job> = emptyList()

    // Channel für die aktuell aktive Dynamik (lifecycle = jeweils aktive Dynamik).
    @Volatile private var activeDynamikChannel: RealtimeChannel? = null
    @Volatile private var activeDynamikJobs: List<Job> = emptyList()
    @Volatile private var activeDynamikId: String? = null
    @Volatile private var activeDynamikWatcher: Job? = null

    @Volatile private var meId: String? = null
    private val stateMutex = Mutex()

    /**
     * Startet Realtime für [meId]:
     *  - abonniert `dynamiken` (für Liste)
     *  - beobachtet die aktive Dynamik des Users und startet/stoppt deren Channel automatisch
     * Idempotent: erneuter Aufruf für die gleiche ID tut nichts.
     */
    suspend fun start(meId: String) {
        stateMutex.withLock {
            // A repeated call for the same user is a no-op only while a dynamiken channel exists.
            // If an earlier setup threw before assigning it, the same ID gets a full restart.
            if (this.meId == meId && dynamikChannel != null) {
                Log.d(TAG, "start: bereits aktiv für $meId")
                return
            }
            // Switching users closes both channels and the watcher first, so the old user's
            // dynamik stops triggering syncs.
            if (this.meId != null) {
                Log.d(TAG, "start: User-Wechsel — alten Channel schließen")
                stopInternal()
            }
            this.meId = meId
            Log.d(TAG, "start: öffne Channel für $meId")
            // Fehler beim Aufbau nur loggen, nicht an den Aufrufer weiterreichen.
            runCatching { startDynamikChannel(meId) }
                .onFailure { Log.w(TAG, "start: konnte Realtime nicht initialisieren — App läuft via Pull-to-Refresh weiter", it) }
            runCatching { startActiveDynamikWatcher(meId) }
                .onFailure { Log.w(TAG, "start: konnte Dynamik-Watcher nicht initialisieren", it) }

            // ── Initial-Sync ────────────────────────────────────────────
            scope.launch {
                runCatching { dynamikRepo.syncForUser(meId) }
            }
        }
    }

    /**
     * Schließt alle aktiven Channels.
     */
    suspend fun stop() {
        stateMutex.withLock {
            Log.d(TAG, "stop: schließe Realtime-Subscriptions")
            stopInternal()
            // meId is cleared only after teardown. Handlers that read it afterwards skip their
            // user sync.
            meId = null
        }
    }

    // ── Internals ─────────────────────────────────────────────────────────

    private suspend fun startDynamikChannel(meId: String) {
        val channel = supabase.realtime.channel("torvinia-dynamiken-$meId")
        val changes = channel.postgresChangeFlow<PostgresAction>(schema = "public") {
            table = "dynamiken"
        }
        val jobs = listOf(
            changes.onEach { action ->
                Log.d(TAG, "dynamiken change: ${action.javaClass.simpleName}")
                // Jede Änderung → Liste neu hydrieren.
                runCatching { dynamikRepo.syncForUser(meId) }
            }.launchIn(scope),
        )
        // Fehlgeschlagener Subscribe darf App nicht crashen — Pull-to-Refresh hält die UI am Leben.
        runCatching { channel.subscribe() }
            .onFailure { Log.w(TAG, "dynamik-Channel.subscribe fehlgeschlagen", it) }
        // This is assigned even when subscribe() failed, so a later start() for the same user
        // treats it as active and does not retry.
        dynamikChannel = channel
        dynamikJobs = jobs
    }

    private fun startActiveDynamikWatcher(meId: String) {
        activeDynamikWatcher?.cancel()
        activeDynamikWatcher = scope.launch {
            dynamikRepo.observeActiveForUser(meId)
                .map { it?.id }
                .distinctUntilChanged()
                .collectLatest { newId ->
                    swapActiveDynamik(newId)
                }
        }
    }

    internal suspend fun swapActiveDynamik(newId: String?) {
        var startChannel = false
        stateMutex.withLock {
            // Comparing under the lock turns a repeated or stale ID into a no-op. Returning from
            // inside withLock still releases the mutex.
            if (newId == activeDynamikId) return
            Log.d(TAG, "active-dynamik wechselt: $activeDynamikId -> $newId")

            // Alten Channel schließen.
            activeDynamikJobs.forEach { it.cancel() }
            activeDynamikJobs = emptyList()
            activeDynamikChannel?.let { runCatching { supabase.realtime.removeChannel(it) }
                .onFailure { e -> Log.w(TAG, "removeChannel(active) fehlgeschlagen", e) } }
            activeDynamikChannel = null
            activeDynamikId = newId
            startChannel = newId != null
        }

        // Außerhalb des Locks, da startActiveDynamikChannel selbst sperrt.
        if (startChannel && newId != null) {
            // Fehler beim Channel-Aufbau nur loggen — App bleibt über Pull-to-Refresh nutzbar.
            runCatching { startActiveDynamikChannel(newId) }
                .onFailure { Log.w(TAG, "konnte Detail-Channel für Dynamik $newId nicht starten", it) }
            // Beim Wechsel (oder neuer Auswahl) einmal nachziehen.
            val myId = meId ?: return
            // Only the dynamik list, tasks and ideen are pulled on a switch. The other per-dynamik
            // repositories are refreshed here only by their change events.
            scope.launch {
                runCatching { dynamikRepo.syncForUser(myId) }
                runCatching { taskRepo.syncForDynamik(newId) }
                runCatching { ideenRepo.syncForDynamik(newId) }
            }
        }
    }

    private suspend fun startActiveDynamikChannel(dynamikId: String) {
        // The channel name is keyed by dynamik ID, giving one channel per active dynamik.
        val channel = supabase.realtime.channel("torvinia-dynamik-$dynamikId")
        val jobs = mutableListOf<Job>()

        // All ten flows are registered before subscribe() so the subscription covers them. Each
        // one runs until activeDynamikJobs is cancelled.
        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "tasks" }
            .onEach { action ->
                Log.d(TAG, "tasks change: ${action.javaClass.simpleName}")
                runCatching { taskRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "task_submissions" }
            .onEach { action ->
                Log.d(TAG, "task_submissions change: ${action.javaClass.simpleName}")
                runCatching { taskRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "beweise" }
            .onEach { action ->
                Log.d(TAG, "beweise change: ${action.javaClass.simpleName}")
                runCatching { taskRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "events" }
            .onEach { action ->
                Log.d(TAG, "events change: ${action.javaClass.simpleName}")
                runCatching { eventRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "strafen" }
            .onEach { action ->
                Log.d(TAG, "strafen change: ${action.javaClass.simpleName}")
                runCatching { strafeRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        // dynamik_punkte → Dynamikliste des Users über meId neu hydrieren.
        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "dynamik_punkte" }
            .onEach { action ->
                Log.d(TAG, "dynamik_punkte change: ${action.javaClass.simpleName}")
                // meId is read on each event rather than captured. After stop() clears it, the
                // event is skipped instead of syncing for a user who is gone.
                val myId = meId ?: return@onEach
                runCatching { dynamikRepo.syncForUser(myId) }
            }.launchIn(scope)

        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "belohnungen" }
            .onEach { action ->
                Log.d(TAG, "belohnungen change: ${action.javaClass.simpleName}")
                runCatching { belohnungRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "belohnungs_einloesungen" }
            .onEach { action ->
                Log.d(TAG, "belohnungs_einloesungen change: ${action.javaClass.simpleName}")
                runCatching { belohnungRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "punkt_eintraege" }
            .onEach { action ->
                Log.d(TAG, "punkt_eintraege change: ${action.javaClass.simpleName}")
                runCatching { punkteRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        jobs += channel.postgresChangeFlow<PostgresAction>(schema = "public") { table = "ideen" }
            .onEach { action ->
                Log.d(TAG, "ideen change: ${action.javaClass.simpleName}")
                runCatching { ideenRepo.syncForDynamik(dynamikId) }
            }.launchIn(scope)

        // Fehler beim Subscribe nur loggen — Pull-to-Refresh deckt den Fall ab.
        runCatching { channel.subscribe() }
            .onFailure { Log.w(TAG, "active-dynamik Channel.subscribe fehlgeschlagen", it) }
        // stateMutex is not reentrant, so this function must never run while the lock is held.
        // That is why swapActiveDynamik calls it only after leaving its own lock block. The new
        // channel and jobs are stored only after subscribe() was attempted, and even when the
        // caller was cancelled meanwhile; if another swap or stop() came first, they are closed.
        withContext(NonCancellable) {
            stateMutex.withLock {
                if (activeDynamikId != dynamikId || activeDynamikChannel != null) {
                    jobs.forEach { it.cancel() }
                    runCatching { supabase.realtime.removeChannel(channel) }
                    return@withLock
                }
                activeDynamikChannel = channel
                activeDynamikJobs = jobs
            }
        }
    }

    /**
     * Callers must already hold stateMutex, because this function takes no lock itself. The
     * watcher is cancelled first so it starts no further swap during teardown.
     */
    private suspend fun stopInternal() {
        activeDynamikWatcher?.cancel()
        activeDynamikWatcher = null
        activeDynamikJobs.forEach { it.cancel() }
        activeDynamikJobs = emptyList()
        activeDynamikChannel?.let { runCatching { supabase.realtime.removeChannel(it) }
            .onFailure { e -> Log.w(TAG, "removeChannel(active) fehlgeschlagen", e) } }
        activeDynamikChannel = null
        activeDynamikId = null

        dynamikJobs.forEach { it.cancel() }
        dynamikJobs = emptyList()
        dynamikChannel?.let { runCatching { supabase.realtime.removeChannel(it) }
            .onFailure { e -> Log.w(TAG, "removeChannel(dynamiken) fehlgeschlagen", e) } }
        dynamikChannel = null
    }

    /** Bricht den internen Scope samt aller laufenden Jobs ab. */
    fun shutdown() {
        // After this the scope accepts no new work, and jobs launched by a later start() are
        // cancelled at once.
        scope.cancel()
    }
}
