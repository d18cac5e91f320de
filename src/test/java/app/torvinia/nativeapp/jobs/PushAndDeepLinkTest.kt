/*
 * Checks the push paths under Robolectric. A data message handed to TorviNiaMessagingService posts
 * a notification, and tapping it opens MainActivity with a deep link that waits through sign-in
 * and is used once. A target extra on the launcher intent opens its screen, DeepLinkTarget.parse
 * is checked on sample inputs, and new FCM tokens reach the push-subscribe function once per user
 * and token. service() builds a fresh service through its create step on every call. Tests that
 * sign in sign out at their end.
 */
package app.torvinia.nativeapp.jobs

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.TorviNiaApp
import app.torvinia.nativeapp.data.BackendRule
import app.torvinia.nativeapp.push.DeepLinkTarget
import app.torvinia.nativeapp.push.TorviNiaMessagingService
import app.torvinia.stubs.AppHostRunner
import app.torvinia.stubs.str
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppHostRunner::class)
@Config(application = TorviNiaApp::class)
class PushAndDeepLinkTest {
    @get:Rule val backend = BackendRule()
    @get:Rule val compose = createEmptyComposeRule()
    private val host = AppHost(backend, compose)

    /**
     * Each call returns a new service instance, so nothing kept in one instance's fields carries
     * over to the next call.
     */
    private fun service() = Robolectric.buildService(TorviNiaMessagingService::class.java).create().get()

    @Test
    fun aPushOpensItsTargetAfterSignInOnce() {
        host.user("mara@b.example")
        // Only data keys are set, no notification payload, so the service itself must build the
        // notification from title, body and target.
        service().onMessageReceived(RemoteMessage.Builder("torvinia@fcm").addData("title", "Neue Dynamik-Info")
            .addData("body", "Schau in dein Profil").addData("target", "dynamik").build())
        // single() fails when no notification or more than one was posted for the one message.
        val notification = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Neue Dynamik-Info", notification.extras.getString(Notification.EXTRA_TITLE))

        // Tapping it opens MainActivity signed out; the link waits through the sign-in.
        ActivityScenario.launch<MainActivity>(shadowOf(notification.contentIntent).savedIntent).use { scenario ->
            host.await("Passwort vergessen?")
            // The sign-in happens while the sign-in screen is showing; the pending link must
            // survive it and then be followed.
            host.signIn("mara@b.example")
            host.await("Token neu")
            // Once followed, the holder's pending value is cleared, which is what keeps the next
            // launch from repeating it.
            scenario.onActivity { assertNull(it.deepLinkHolder.pending.value) }
        }
        // Used once: the next start stays on the dashboard.
        ActivityScenario.launch<MainActivity>(host.launcher).use {
            host.await("Home")
            host.settle(1_000)
            assertEquals(false, host.shows("Token neu"))
        }
        runBlocking { host.auth.signOut() }
    }

    @Test
    fun aBackgroundPushTapCarriesTheRawDataKeys() {
        host.user("mara@b.example")
        host.signIn("mara@b.example")
        // Firebase shows a background push itself and starts the launcher with the data keys as extras.
        ActivityScenario.launch<MainActivity>(host.launcher.putExtra("target", "belohnung:b1")).use {
            // The extra's prefix selects the screen; reaching its empty state shows the raw key
            // was parsed without any notification object.
            host.await("Noch keine Belohnungen")
        }
        runBlocking { host.auth.signOut() }
    }

    @Test
    fun deepLinkTargetsParse() {
        // Spaces around the prefix and the id are trimmed, so " task : 42 " gives Task with id 42.
        assertEquals(DeepLinkTarget.Task("42"), DeepLinkTarget.parse(" task : 42 ", null))
        assertEquals(DeepLinkTarget.Event("e1"), DeepLinkTarget.parse("event:e1", null))
        // A non-null second argument does not change the result when the first one parses.
        assertEquals(DeepLinkTarget.Strafe("s1"), DeepLinkTarget.parse("strafe:s1", "x"))
        assertEquals(DeepLinkTarget.Dynamik, DeepLinkTarget.parse("dynamik", null))
        // An empty id, an unknown prefix and a null first argument each give null; a path in the
        // second argument does not rescue the last case.
        assertEquals(listOf(null, null, null), listOf(DeepLinkTarget.parse("task:", null), DeepLinkTarget.parse("foo:1", null), DeepLinkTarget.parse(null, "/aufgaben/1")))
    }

    @Test
    fun aNewTokenIsRegisteredOncePerUserAndToken() {
        val mara = host.user("mara@b.example")
        val calls = AtomicInteger()
        val subscribe = backend.backend.functions.getValue("push-subscribe")
        // Wraps the backend's push-subscribe function to count calls while still delegating to the
        // original, so its rows are written as usual.
        backend.backend.functions["push-subscribe"] = { me, body -> calls.incrementAndGet(); subscribe(me, body) }
        host.signIn("mara@b.example")
        val rows = { backend.backend.data.tables.getValue("push_subscriptions").filter { it.str("user_id") == mara } }

        service().onNewToken("tok-1")
        // singleOrNull also fails the wait if a second subscription row appears for the user.
        compose.waitUntil(30_000) { rows().singleOrNull()?.str("fcm_token") == "tok-1" }
        // Settles before reading the count, so any late duplicate call for tok-1 is included in
        // first.
        host.settle(1_000)
        val first = calls.get()
        service().onNewToken("tok-1")
        host.settle(1_000)
        // The same token delivered to a new service instance makes no new call, so the
        // once-per-token check is not kept in the service object.
        assertEquals(first, calls.get())
        service().onNewToken("tok-2")
        compose.waitUntil(30_000) { rows().singleOrNull()?.str("fcm_token") == "tok-2" }
        // A changed token makes exactly one more call, and the single-row wait above shows it
        // replaced the old row rather than adding one.
        assertEquals(first + 1, calls.get())
        runBlocking { host.auth.signOut() }
    }
}
