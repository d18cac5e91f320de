package app.torvinia.nativeapp.data.realtime

import android.util.Log

/** Foreground-Delta-Sync der Dynamiken des Benutzers; Fehler werden nur geloggt. */
internal suspend fun RealtimeManager.foregroundDeltaSync(meId: String) {
    // Failures only log a warning, so the caller always continues normally.
    runCatching { dynamikRepo.syncForUser(meId) }.onFailure { Log.w("Realtime", "foreground-delta-sync (dynamik) fehlgeschlagen", it) }
}
