package app.torvinia.nativeapp.data.realtime

import android.util.Log

/** Bond-Wechsel: Delta-Sync der Dynamiken, dann Tasks und Ideen der neuen Dynamik
 *  nachziehen. Fehlertolerant. */
internal suspend fun RealtimeManager.bondWechselSync(userId: String, newId: String) {
    // Each step has its own runCatching, so a failed dynamik sync still lets tasks and ideas sync.
    runCatching { dynamikRepo.syncForUser(userId) }.onFailure { Log.w("Realtime", "bond-wechsel-delta-sync fehlgeschlagen", it) }
    runCatching { taskRepo.syncForDynamik(newId) }.onFailure { Log.w("Realtime", "bond-wechsel-task-sync fehlgeschlagen", it) }
    runCatching { ideenRepo.syncForDynamik(newId) }.onFailure { Log.w("Realtime", "bond-wechsel-ideen-sync fehlgeschlagen", it) }
}
