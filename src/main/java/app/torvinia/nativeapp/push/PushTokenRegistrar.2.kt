package app.torvinia.nativeapp.push

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.preferencesDataStore
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// DataStore "push_state" holding the current FCM token and the last-subscribed user.

private val Context.pushDataStore: DataStore<Preferences> by preferencesDataStore(name = "push_state")

private val KEY_TOKEN = PreferencesKeys.stringKey("fcm_token")

/**
 * Kept apart from the token, so a token can be stored with no subscribed user.
 */
private val KEY_SUBSCRIBED = PreferencesKeys.stringKey("fcm_subscribed_user")

/**
 * Suspends until the Play Services task finishes: success resumes with its result, failure
 * rethrows the task's exception to the caller.
 */
private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnSuccessListener { continuation.resume(it) }
    addOnFailureListener { continuation.resumeWithException(it) }
}
