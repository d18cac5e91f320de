/*
 * Checks a remote JSON version file, downloads the announced APK into the app cache and hands it
 * to the platform PackageInstaller. The parse helper turns the fetched text into a
 * RemoteVersionInfo, whose apkUrl feeds downloadApk, whose returned File feeds installApk. The
 * cached APK path is the state shared by downloading, installing and deleteCachedApk. All network
 * and file work runs on Dispatchers.IO, and failures come back as Result failures, not as thrown
 * exceptions.
 */
package app.torvinia.nativeapp.update

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.net.Uri
import android.provider.Settings
import app.torvinia.nativeapp.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.long
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Names both the cache file and the entry written into the install session.
 */
private const val APK_FILENAME = "sampleapp-update.apk"

/**
 * Pure parse helper — takes the raw JSON string and returns a RemoteVersionInfo,
 * or null if the required fields are missing or malformed.
 */
internal fun parseVersionInfo(text: String): RemoteVersionInfo? {
    return try {
        val obj = Json.parseToJsonElement(text).jsonObject
        val version = obj["version"]?.jsonPrimitive?.content ?: return null
        val apkUrl = obj["apk_url"]?.jsonPrimitive?.content ?: return null
        // A versionCode that cannot be read as a Long, such as an object, makes the whole result
        // null rather than falling back to a default.
        val versionCode = obj["versionCode"]?.let {
            runCatching { it.jsonPrimitive.long }.getOrNull()
        } ?: return null
        // Notes are optional: a missing or non-array value gives an empty list, and non-primitive
        // entries are dropped, so ["a", {}] gives ["a"].
        val notes: List<String> = (obj["notes"] as? JsonArray)
            ?.mapNotNull { el ->
                runCatching { el.jsonPrimitive.content }.getOrNull()
            }
            ?: emptyList()
        RemoteVersionInfo(version, versionCode, apkUrl, notes)
    } catch (e: Exception) {
        // Reached for text that is not JSON or whose top level is not an object, since jsonObject
        // throws then.
        null
    }
}

/** Lädt die Versionsdatei (URL aus R.string.update_json_url) und das APK, installiert es per PackageInstaller. */
@Singleton
class UpdateRepository @Inject constructor(@ApplicationContext private val context: Context) {

    suspend fun fetchRemoteVersion(): Result<RemoteVersionInfo> = withContext(Dispatchers.IO) {
        runCatching {
            // Der Zeitstempel umgeht Caches auf dem Weg.
            val url = "${context.getString(R.string.update_json_url)}?t=${System.currentTimeMillis()}"
            // open has already thrown for a non-2xx status, so only a successful body is read; use
            // closes the reader.
            val text = open(url).inputStream.bufferedReader().use { it.readText() }
            // error throws, and runCatching turns that into Result.failure.
            parseVersionInfo(text) ?: error("Ungültige Versionsdatei")
        }
    }

    /** [onProgress] erhält 0..1, solange die Länge bekannt ist. */
    suspend fun downloadApk(apkUrl: String, onProgress: (Float) -> Unit): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            val connection = open(apkUrl)
            // This is -1 when the server sends no length, which disables progress reporting below.
            val total = connection.contentLengthLong
            // Overwrites any APK left from an earlier download.
            val file = apkFile()
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var done = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // For example, 32768 of 131072 bytes reports 0.25; the callback runs on
                        // the IO thread.
                        if (total > 0) onProgress(done.toFloat() / total)
                    }
                }
            }
            file
        }
    }

    /** Das Ergebnis meldet PackageInstaller als Broadcast an [statusReceiver]. */
    suspend fun installApk(file: File, statusReceiver: IntentSender): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val installer = context.packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            // Returning success only means the commit was handed over; the real outcome arrives
            // later at statusReceiver.
            installer.openSession(installer.createSession(params)).use { session ->
                session.openWrite(APK_FILENAME, 0, file.length()).use { out ->
                    file.inputStream().use { it.copyTo(out) }
                    // Flushes the written bytes to disk before the session is committed.
                    session.fsync(out)
                }
                session.commit(statusReceiver)
            }
        }
    }

    fun canInstallPackages(): Boolean = context.packageManager.canRequestPackageInstalls()

    fun buildInstallPermissionIntent(): Intent =
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))

    fun deleteCachedApk() {
        apkFile().delete()
    }

    private fun apkFile() = File(context.cacheDir, APK_FILENAME)

    private fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 15000
        connection.setRequestProperty("Cache-Control", "no-cache")
        // Reading responseCode sends the request; any status outside 200..299 throws, and the
        // caller's runCatching catches it.
        if (connection.responseCode !in 200..299) error("HTTP ${connection.responseCode}")
        return connection
    }
}
