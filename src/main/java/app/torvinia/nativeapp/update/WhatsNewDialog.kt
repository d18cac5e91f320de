/*
 * Shows release notes for the app's hard-coded version, read from a JSON URL held in string
 * resources. WhatsNewChecker compares that version with the last-seen version name in
 * TokenStorage. When they differ or forceShow is set, a LaunchedEffect calls fetchNotes on the IO
 * dispatcher. The notes are kept in composition state and handed to WhatsNewDialog. Dismissing the
 * dialog records the version as seen and then runs the caller's onDismiss.
 */
package app.torvinia.nativeapp.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import app.torvinia.nativeapp.R
import app.torvinia.nativeapp.data.auth.TokenStorage

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

@Composable
fun WhatsNewChecker(
    tokenStorage: TokenStorage,
    forceShow: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    // forceShow = true  → dialog immer anzeigen
    // forceShow = false → nur anzeigen wenn neue Version (auto-trigger)
    val currentVersion = "0.7.242"
    val versionJsonUrl = LocalContext.current.getString(R.string.update_json_url)
    // This is re-evaluated on each recomposition. For example, a stored "0.7.241" against
    // "0.7.242" gives true.
    val isNewVersion = tokenStorage.getLastSeenVersionName() != currentVersion

    // A null value means no notes have been fetched yet.
    var notes by remember { mutableStateOf<List<String>?>(null) }
    var showDialog by remember { mutableStateOf(false) }

    // Zusätzlicher Schlüssel für den LaunchedEffect, wird bei geändertem forceShow neu angelegt;
    // forceShow selbst ist ebenfalls Schlüssel, damit ein später gesetztes forceShow den Dialog holt.
    var seenTrigger by remember(forceShow) { mutableStateOf(0) }

    // The effect restarts whenever any key changes, which cancels a fetch that is still running.
    LaunchedEffect(isNewVersion, seenTrigger, forceShow) {
        if (!isNewVersion && !forceShow) return@LaunchedEffect
        // A null result from fetchNotes covers every failure, so the effect ends with no dialog
        // and no error shown.
        val remote = fetchNotes(versionJsonUrl) ?: return@LaunchedEffect
        if (remote.notes.isEmpty()) return@LaunchedEffect
        // Zeigen wenn:
        // 1. Server-Version == App-Version UND Dialog war nie gesehen, ODER
        // 2. forceShow == true (immer anzeigen)
        if (remote.version == currentVersion || forceShow) {
            // If the server reports "0.7.243" while forceShow is false, nothing is shown and the
            // last-seen version stays unchanged. The check then runs again the next time this
            // enters composition.
            notes = remote.notes
            showDialog = true
        }
    }

    // The last-seen version is stored only on dismissal, not when the dialog appears.
    if (showDialog) {
        WhatsNewDialog(
            version = currentVersion,
            notes = notes ?: emptyList(),
            onDismiss = {
                showDialog = false
                tokenStorage.setLastSeenVersionName(currentVersion)
                onDismiss()
            }
        )
    }
}

@Composable
fun WhatsNewDialog(
    version: String,
    notes: List<String>,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("Alles klar") }
        },
        title = { Text("Neu in TorviNia $version") },
        text = {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer
                )
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // Each note becomes one bulleted line. An empty list leaves the card empty.
                    notes.forEach { note ->
                        Text("• $note")
                    }
                }
            }
        }
    )
}

/**
 * Returns null on a non-2xx status, on a body that is not a JSON object, or when "version" or the
 * "notes" array is missing.
 */
private suspend fun fetchNotes(versionJsonUrl: String): RemoteNotes? = withContext(Dispatchers.IO) {
    try {
        // The timestamp query parameter and the no-cache header keep cached copies from being
        // served.
        val url = URL("$versionJsonUrl?t=${System.currentTimeMillis()}")
        val connection = url.openConnection() as HttpURLConnection
        // Both timeouts are in milliseconds, so connecting and each read wait up to five seconds.
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        connection.setRequestProperty("Cache-Control", "no-cache")

        val code = connection.responseCode
        if (code !in 200..299) return@withContext null

        val body = connection.inputStream.bufferedReader().use { it.readText() }
        val json = Json.parseToJsonElement(body) as? JsonObject ?: return@withContext null
        val version = json["version"]?.jsonPrimitive?.content ?: return@withContext null
        val notesArray = json["notes"] as? JsonArray ?: return@withContext null
        // Elements that are not primitives make jsonPrimitive throw, and those elements are
        // dropped. For example, ["a", {"x":1}, "b"] yields ["a", "b"].
        val notesList = notesArray.mapNotNull { el ->
            runCatching { el.jsonPrimitive.content }.getOrNull()
        }
        RemoteNotes(version, notesList)
    } catch (e: Exception) {
        // Timeouts, IO errors and malformed JSON all end up here as null.
        null
    }
}
