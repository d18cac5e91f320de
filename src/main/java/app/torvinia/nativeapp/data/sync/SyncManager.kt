/*
 * Runs a startup sync: it releases outbox entries stuck in progress, then, for a signed-in user,
 * refreshes the user, their dynamiks and the active dynamik's penalties, and finally ensures push
 * registration. The steps run in strict order, and failures outside the penalty sync end the run
 * as a failed Result. resumeSync reruns the same sequence.
 */
package app.torvinia.nativeapp.data.sync

import android.util.Log
import app.torvinia.nativeapp.data.repository.DynamikRepository
import app.torvinia.nativeapp.data.repository.OutboxRepository
import app.torvinia.nativeapp.data.repository.StrafeRepository
import app.torvinia.nativeapp.data.repository.TaskRepository
import app.torvinia.nativeapp.data.repository.UserRepository
import app.torvinia.nativeapp.push.PushTokenRegistrar
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Koordiniert den initialen Sync und setzt hängende
 * Outbox-Einträge zurück.
 */
@Singleton
class SyncManager @Inject constructor(
    private val supabase: SupabaseClient,
    private val userRepo: UserRepository,
    private val dynamikRepo: DynamikRepository,
    private val taskRepo: TaskRepository,
    private val strafeRepo: StrafeRepository,
    private val outboxRepo: OutboxRepository,
    private val pushTokenRegistrar: PushTokenRegistrar,
) {
    /** Synchronisiert Nutzer, aktive Dynamik und deren Strafen. */
    suspend fun initialSync(): Result<Unit> = runCatching {
        // Runs before the auth check, so stuck entries are reset even when nobody is signed in.
        outboxRepo.resetInProgress()
        // No session, or a null from syncMe, returns success early and skips all remaining steps,
        // including push registration.
        val authUser = supabase.auth.currentUserOrNull() ?: return Result.success(Unit)
        val user = userRepo.syncMe(authUser.id) ?: return Result.success(Unit)
        dynamikRepo.syncForUser(user.id)
        // Reads only the first emission, taken after syncForUser has finished.
        val dyn = dynamikRepo.observeActiveForUser(user.id).first()
        // Penalty failures are only logged, so the Result stays successful and push registration
        // still runs.
        dyn?.id?.let { dynId ->
            runCatching { strafeRepo.syncForDynamik(dynId) }
                .onFailure { Log.d("SyncManager", "Strafen-Sync fehlgeschlagen", it) }
        }

        // Push-Token registrieren.
        pushTokenRegistrar.ensureRegistered()
    }

    /** Führt den initialen Sync erneut aus. */
    suspend fun resumeSync(): Result<Unit> = initialSync()
}
