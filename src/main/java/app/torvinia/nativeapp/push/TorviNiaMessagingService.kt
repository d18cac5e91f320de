/*
 * Handles Firebase Cloud Messaging callbacks. Fresh tokens are passed to PushTokenRegistrar. Each
 * incoming message becomes a notification whose tap opens MainActivity with the raw target and url
 * data values attached as intent extras.
 */
package app.torvinia.nativeapp.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.torvinia.nativeapp.MainActivity
import app.torvinia.nativeapp.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val CHANNEL_ID = "torvinia_default"

private const val CHANNEL_NAME = "TorviNia Benachrichtigungen"

const val EXTRA_DEEP_LINK_TARGET = "deep_link_target"

const val EXTRA_DEEP_LINK_URL = "deep_link_url"

@AndroidEntryPoint
class TorviNiaMessagingService : Hilt_TorviNiaMessagingService() {

    @Inject lateinit var pushTokenRegistrar: PushTokenRegistrar

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        pushTokenRegistrar.scheduleRegister(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The notification payload takes precedence over data keys. The fallbacks are "TorviNia"
        // and an empty body.
        val title = message.notification?.title ?: message.data["title"] ?: "TorviNia"
        val body = message.notification?.body ?: message.data["body"] ?: ""
        // Either value may be missing; a null value is simply not put into the intent below.
        val target = message.data["target"]
        val url = message.data["url"]
        showNotification(title, body, target, url)
    }

    private fun showNotification(title: String, body: String, target: String?, url: String?) {
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        ensureChannel(nm)

        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP removes
            // any activities stacked above an existing MainActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (target != null) putExtra(EXTRA_DEEP_LINK_TARGET, target)
            if (url != null) putExtra(EXTRA_DEEP_LINK_URL, url)
        }
        // The request code hashes target, else url, else title. Messages with different keys
        // therefore get separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extras of
        // one that shares a key.
        val pi = PendingIntent.getActivity(
            this, (target ?: url ?: title).hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pi)
            .build()
        // The ID uses the same key as the request code, so a second message with an equal target
        // replaces the earlier notification instead of adding another.
        nm.notify((target ?: url ?: title).hashCode(), notification)
    }

    private fun ensureChannel(nm: NotificationManager) {
        // The channel is created only once. Its HIGH importance applies only at first creation,
        // since the system keeps the channel's later settings.
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }
    }
}
