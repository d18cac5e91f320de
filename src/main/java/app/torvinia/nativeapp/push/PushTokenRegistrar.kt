/*
 * Keeps an FCM token in a preferences DataStore and posts it to the backend's push-subscribe
 * function, authorised with the signed-in user's access token. Both public entry points launch
 * work on one shared IO scope: scheduleRegister stores a supplied token first, while
 * ensureRegistered uses the cached token or asks Firebase for one. registerToken skips the request
 * when the stored "userId|token" marker already matches, unless forced. It writes that marker only
 * after a 2xx response, so a failed attempt leaves the next call free to retry.
 */
package app.torvinia.nativeapp.push

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Registers the Firebase FCM token with the backend, keyed by the
 * signed-in Supabase user and the token.
 *
 * The FCM token can be cached locally before sign-in.
 */
@Singleton
class PushTokenRegistrar @Inject constructor(
    @ApplicationContext private val ctx: Context,
    private val supabase: SupabaseClient,
) {
    /**
     * The SupervisorJob keeps sibling launches independent, so one failing registration does not
     * cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Best-effort registration of the current FCM token. */
    fun ensureRegistered(force: Boolean = false) {
        scope.launch { registerCurrentToken(force = force) }
    }

    /** Caches a fresh FCM token and registers it in the background. */
    fun scheduleRegister(token: String) {
        scope.launch {
            ctx.pushDataStore.edit { it[KEY_TOKEN] = token }
            registerToken(token, force = false)
        }
    }

    /**
     * A cached token wins, so Firebase is queried only when none is stored; a Firebase failure
     * becomes null and the method returns quietly.
     */
    private suspend fun registerCurrentToken(force: Boolean = false) {
        val cachedToken = ctx.pushDataStore.data.first()[KEY_TOKEN]

        val token = cachedToken
            ?: runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()
            ?: return

        ctx.pushDataStore.edit { it[KEY_TOKEN] = token }
        registerToken(token, force = force)
    }

    private suspend fun registerToken(token: String, force: Boolean = false) {
        // Without a session or user nothing is sent or recorded, so a call made after sign-in will
        // still register.
        val accessToken = supabase.auth.currentSessionOrNull()?.accessToken ?: return
        val userId = supabase.auth.currentUserOrNull()?.id ?: return

        val store = ctx.pushDataStore
        val prefs = store.data.first()
        // The marker pairs user and token, so "u1|tokA" and "u2|tokA" differ and either a user
        // switch or a token rotation triggers a new request.
        val alreadyRegistered = prefs[KEY_SUBSCRIBED] == "$userId|$token"
        if (!force && alreadyRegistered) return

        // The token goes through jsonString so quotes or backslashes in it cannot break the JSON
        // body.
        val json = """{"action":"register","fcmToken":${jsonString(token)},"platform":"android-native"}"""
        try {
            withContext(Dispatchers.IO) {
                val url = URL("${supabase.supabaseHttpUrl}/functions/v1/push-subscribe")
                val connection = (url.openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 30_000
                    readTimeout = 30_000
                    setRequestProperty("Authorization", "Bearer $accessToken")
                    setRequestProperty("Content-Type", "application/json")
                    doOutput = true
                }
                connection.outputStream.use { output ->
                    output.write(json.toByteArray(Charsets.UTF_8))
                }

                // Only a 2xx status records the marker; any other status just closes the error
                // stream.
                val ok = connection.responseCode in 200..299
                if (ok) {
                    connection.inputStream.close()
                    store.edit { it[KEY_SUBSCRIBED] = "$userId|$token" }
                } else {
                    connection.errorStream?.close()
                }
            }
        } catch (e: Exception) {
            // Best effort; a later call can try again.
        }
    }

    /**
     * Backslashes are escaped before quotes so the added escape backslashes are not doubled, e.g.
     * a"b becomes "a\"b".
     */
    private fun jsonString(s: String): String =
        "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
}


// DataStore "push_state" holding the current FCM token and the last-subscribed user.

private val Context.pushDataStore: DataStore<Preferences> by preferencesDataStore(name = "push_state")

/**
 * Holds the latest token, written before any network call.
 */
private val KEY_TOKEN = stringPreferencesKey("fcm_token")

/**
 * Holds "userId|token" from the last successful registration.
 */
private val KEY_SUBSCRIBED = stringPreferencesKey("fcm_subscribed_user")

/**
 * Suspends until the Play Services Task succeeds or fails, returning its result or throwing its
 * exception.
 */
private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnSuccessListener { continuation.resume(it) }
    addOnFailureListener { continuation.resumeWithException(it) }
}
