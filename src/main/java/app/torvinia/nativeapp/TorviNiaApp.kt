package app.torvinia.nativeapp

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.torvinia.nativeapp.data.auth.AuthRepository
import app.torvinia.nativeapp.data.auth.AuthState
import app.torvinia.nativeapp.data.auth.TokenStorage
import app.torvinia.nativeapp.data.local.AppPreferences
import app.torvinia.nativeapp.data.realtime.RealtimeManager
import app.torvinia.nativeapp.data.repository.OutboxRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import app.torvinia.nativeapp.data.sync.OutboxScheduler
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltAndroidApp
class TorviNiaApp : Hilt_TorviNiaApp(), ImageLoaderFactory, Configuration.Provider {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the other bridges. The scope
     * is never cancelled, so it lives as long as the process.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        // Collection is enabled before the bridges start, so user IDs and the self-test event set
        // later are reported.
        super.onCreate()
        // Crashlytics explizit aktivieren
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        startRealtimeBridge()
        startOutboxOnBoot()
        startDiagnostics()
    }

    // ── Outbox-Bootstrap ────────────────────────────────────────────────────
    // Aufgaben bei jedem App-Start:
    //   1. Einträge mit Auth-Fehler reaktivieren.
    //   2. Allgemein recoverbare terminale Einträge reaktivieren.
    //   3. Sync-Worker einmalig aufwecken, damit `pending`-Einträge sofort gesendet werden.
    //   4. Alte terminale Einträge aufräumen.
    private fun startOutboxOnBoot() {
        val appCtx = applicationContext
        val entry = EntryPointAccessors.fromApplication(appCtx, OutboxEntryPoint::class.java)
        val scheduler = entry.outboxScheduler()
        val outboxRepo = entry.outboxRepository()
        // The order matters. Both reactivations run before scheduleNow so the woken worker already
        // sees the revived entries as pending. Cleanup runs last and only touches entries that are
        // still terminal.
        appScope.launch(Dispatchers.IO) {
            // 1. Auth-Fehler reaktivieren.
            val authReviv = runCatching { outboxRepo.reactivateAuthFailedTerminals() }
                .onFailure { Log.w("Outbox", "Auth-Reaktivierung fehlgeschlagen", it) }
                .getOrDefault(0)
            if (authReviv > 0) Log.i("Outbox", "$authReviv Auth-Failed-Einträge reaktiviert")

            // 2. Generell recoverbare Outbox-Einträge reaktivieren.
            val recov = runCatching { outboxRepo.reactivateAllRecoverableTerminals() }
                .onFailure { Log.w("Outbox", "Allgemeine Reaktivierung fehlgeschlagen", it) }
                .getOrDefault(0)
            if (recov > 0) Log.i("Outbox", "$recov recoverable Terminals reaktiviert")

            // 3. Sync-Worker einmal aufwecken.
            scheduler.scheduleNow()

            // 4. Veraltete terminale Einträge löschen (3 Tage)
            runCatching { outboxRepo.deleteStaleTerminal() }
                .onFailure { Log.w("Outbox", "3d-cleanup fehlgeschlagen", it) }

            // 4b. Alte terminale Einträge löschen (7 Tage)
            runCatching { outboxRepo.cleanupOldTerminal() }
                .onFailure { Log.w("Outbox", "7d-cleanup fehlgeschlagen", it) }
        }
    }

    // ── Realtime-Bridge: verbindet Auth-SessionState mit RealtimeManager ──
    //
    // user.id (public.users) ≠ Auth-ID: Realtime wird mit der aufgelösten
    // numerischen `users.id` gestartet.
    //
    // Zusätzlich meldet ProcessLifecycleOwner Foreground-Eintritt (`onStart`) und
    // -Verlassen (`onStop`): im Vordergrund wird Realtime gestartet, sofern ein User
    // eingeloggt ist, im Hintergrund wird die Verbindung geschlossen.
    private fun startRealtimeBridge() {
        val appCtx = applicationContext
        val entry = EntryPointAccessors.fromApplication(appCtx, RealtimeEntryPoint::class.java)
        val authRepo = entry.authRepository()
        val realtime = entry.realtimeManager()
        val tokens   = entry.tokenStorage()
        val userRepo = entry.userRepository()

        // Phase 1 (Session-Status): bei SignedIn/SignedOut Crashlytics-UserId setzen und
        // Realtime starten bzw. stoppen.
        appScope.launch {
            // collectLatest cancels the handler still running for the previous state, so a
            // SignedOut arriving while resolveMeId is still retrying aborts that start;
            // distinctUntilChanged keeps repeated identical states from restarting Realtime.
            authRepo.sessionStatus.distinctUntilChanged().collectLatest { state ->
                when (state) {
                    AuthState.SignedOut -> {
                        FirebaseCrashlytics.getInstance().setUserId("")
                        // Beim Logout die alte Verbindung beenden.
                        runCatching { realtime.stop() }
                            .onFailure { Log.w("Realtime", "stop fehlgeschlagen", it) }
                    }
                    AuthState.SignedIn -> {
                        val myId = tokens.userId
                        if (myId.isNullOrBlank()) {
                            Log.w("Realtime", "SignedIn aber keine authId in TokenStorage — skip")
                            return@collectLatest
                        }
                        // This can suspend for several seconds. Because of collectLatest it is
                        // abandoned if the session state changes meanwhile.
                        val meId = resolveMeId(userRepo, myId)
                        if (meId == null) {
                            Log.w("Realtime", "Konnte public.users.id zu authId=$myId nicht auflösen — Realtime läuft erst beim nächsten Login")
                            return@collectLatest
                        }
                        FirebaseCrashlytics.getInstance().setUserId(meId)
                        runCatching { realtime.start(meId) }
                            .onFailure { Log.w("Realtime", "start fehlgeschlagen", it) }
                    }
                    // While loading, Realtime is neither started nor stopped, so any existing
                    // connection keeps running.
                    AuthState.Loading -> { /* noop */ }
                }
            }
        }

        // Phase 2 (Foreground-Lifecycle): ProcessLifecycleOwner emittiert `onStart`, wenn die
        // App in den Vordergrund kommt, und `onStop`, wenn sie in den Hintergrund geht.
        // Kein manuelles register/unregister nötig — der Owner lebt so lange wie der Prozess.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // onStop cancels a start still resolving, so it can't open Realtime in the background.
            private var startJob: Job? = null
            override fun onStart(owner: LifecycleOwner) {
                startJob = appScope.launch(Dispatchers.IO) {
                    // Without a stored auth ID or a resolvable users.id, the foreground start is
                    // skipped silently. The next onStart or SignedIn tries again.
                    val myId = tokens.userId ?: return@launch
                    val meId = resolveMeId(userRepo, myId) ?: return@launch
                    runCatching { realtime.start(meId) }
                        .onFailure { Log.w("Realtime", "foreground-start fehlgeschlagen", it) }
                }
            }
            // Stop runs on IO so the main thread is not blocked while the connection closes.
            override fun onStop(owner: LifecycleOwner) {
                // App geht in den Hintergrund → Verbindung schließen. start() greift
                // beim nächsten onStart erneut.
                startJob?.cancel()
                appScope.launch(Dispatchers.IO) {
                    runCatching { realtime.stop() }
                        .onFailure { Log.w("Realtime", "background-stop fehlgeschlagen", it) }
                }
            }
        })
    }

    /**
     * Sendet einmalig nach **30 Sekunden** ein harmloses Test-Event an Crashlytics, damit
     * im Firebase-Dashboard sichtbar wird, dass die Integration läuft. Wurde der
     * Selbsttest bereits gesendet, passiert nichts.
     */
    private fun startDiagnostics() {
        val appCtx = applicationContext
        val entry = EntryPointAccessors.fromApplication(appCtx, DiagnosticsEntryPoint::class.java)
        val prefs = entry.appPreferences()
        appScope.launch(Dispatchers.IO) {
            // The flag is set only after recordException returns inside runCatching. If the
            // process ends within the 30 s delay or the call throws, the self-test is attempted
            // again on the next start.
            if (prefs.isCrashlyticsSelfTestSent()) return@launch
            delay(30_000)
            runCatching {
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException("Crashlytics-Selbsttest")
                )
                prefs.setCrashlyticsSelfTestSent()
            }.onFailure { Log.w("Crashlytics", "Selbsttest fehlgeschlagen", it) }
        }
    }

    // Mappt die Auth-ID auf die numerische public.users.id.
    //
    // Fragt den Cache bis zu 5-mal im Abstand von 500 ms ab und fällt danach auf
    // syncMe vom Server zurück. Fehler werden als "nicht gefunden" behandelt.
    private suspend fun resolveMeId(userRepo: UserRepository, authId: String): String? {
        // Worst case is 5 cache reads with a 500 ms pause after each miss, so about 2.5 s pass
        // before syncMe is tried. A thrown lookup counts as a miss.
        repeat(5) {
            val cached = runCatching { userRepo.byAuthId(authId) }.getOrNull()
            if (cached != null) return cached.id
            kotlinx.coroutines.delay(500)
        }
        // Fallback: aktuellen Me vom Server laden.
        val me = runCatching { userRepo.syncMe(authId) }.getOrNull()
        return me?.id
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RealtimeEntryPoint {
        fun authRepository(): AuthRepository
        fun userRepository(): UserRepository
        fun realtimeManager(): RealtimeManager
        fun tokenStorage(): TokenStorage
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DiagnosticsEntryPoint {
        fun appPreferences(): AppPreferences
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface OutboxEntryPoint {
        fun outboxScheduler(): OutboxScheduler
        fun outboxRepository(): OutboxRepository
    }

    /**
     * Hilt-Worker-Factory exponieren, damit HiltWorker korrekt konstruiert werden.
     * Ohne diese Methode verwendet WorkManager die Default-Factory, die @AssistedInject
     * nicht unterstützt.
     */
    @dagger.hilt.EntryPoint
    @dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent::class)
    interface WorkerEntryPoint {
        fun hiltWorkerFactory(): androidx.hilt.work.HiltWorkerFactory
    }

    /**
     * The getter builds a new Configuration on every access, each time with the Hilt worker
     * factory.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val factory = EntryPointAccessors.fromApplication(
                applicationContext,
                WorkerEntryPoint::class.java
            ).hiltWorkerFactory()
            return Configuration.Builder()
                .setWorkerFactory(factory)
                .build()
        }

    /**
     * Coil ImageLoader mit Memory-Cache (25 % des RAM) und Disk-Cache (50 MiB).
     *
     * **Disk-Cache-Verzeichnis ist physisch** `context.cacheDir.resolve("image_cache")`.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(0.25)   // 25 % des RAM
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizeBytes(50L * 1024 * 1024) // Begrenzt auf 50 MiB
                    .build()
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            // Server-Cache-Header ignorieren
            .respectCacheHeaders(false)
            .crossfade(true)
            .build()
    }
}
