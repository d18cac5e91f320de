/*
 * Calls the backend's edge functions at `<supabaseHttpUrl>/functions/v1/<name>` over
 * HttpURLConnection, using the current session's access token as a bearer token. The typed invoke
 * helpers encode the request with the shared json settings and go through post. post waits for
 * auth initialization, refreshes a token that expires within 60 s, sends the body, and turns any
 * non-2xx status into EdgeFunctionException. get follows the same auth and error path for GET
 * requests. putEncryptedToStorage uploads raw bytes to a presigned URL without auth and reports
 * progress, while traceAsync sends a best-effort trace POST on a private IO scope and discards any
 * failure.
 */
package app.torvinia.nativeapp.data.remote

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Dünner HTTP-Wrapper für unsere Edge-Functions. Auth via Bearer-Token der aktuellen Session,
 * Fehlerantworten (`{error}`) werden als EdgeFunctionException geworfen.
 */
@Singleton
class EdgeFunctionClient @Inject constructor(
    private val supabase: SupabaseClient,
) {
    // Eigener IO-Scope für fire-and-forget-Calls (traceAsync).
    private val ioScope = kotlinx.coroutines.CoroutineScope(
        kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO,
    )

    /**
     * ignoreUnknownKeys lets responses carry fields that Res does not declare, and encodeDefaults
     * also sends properties still holding their default values. The property is public because the
     * public inline functions below use it.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /** Calls an edge-function and decodes the success body into [Res]. */
    suspend inline fun <reified Req : Any, reified Res : Any> invoke(
        name: String,
        body: Req,
    ): Res {
        // Because Req and Res are reified, their serializers are resolved at each call site. A
        // success body that does not match Res makes decodeFromString throw to the caller.
        val payload = json.encodeToString(body)
        val raw = post(name, payload)
        return json.decodeFromString<Res>(raw)
    }

    /** Like [invoke] but ignores the success body. */
    suspend inline fun <reified Req : Any> invokeUnit(name: String, body: Req) {
        // post still reads the success body, and it is then discarded here. Non-2xx statuses still
        // throw.
        post(name, json.encodeToString(body))
    }

    /**
     * Wie [invokeUnit], aber mit großzügigem Timeout (60 s connect / 120 s read).
     */
    suspend inline fun <reified Req : Any> invokeUnitUpload(name: String, body: Req) {
        // Only the timeouts differ from invokeUnit.
        post(name, json.encodeToString(body), connectTimeoutMs = 60_000, readTimeoutMs = 120_000)
    }

    /**
     * GET gegen eine Edge-Function. Liefert den rohen Antwort-Body als String.
     */
    suspend fun get(name: String): String = withContext(Dispatchers.IO) {
        // A failure here is ignored, and the session lookup below decides whether the call can
        // proceed.
        runCatching { supabase.auth.awaitInitialization() }
        val session = supabase.auth.currentSessionOrNull()
        // For example, if the token expires at T and now is T−30 s, then T ≤ now+60 s, so a
        // refresh is attempted.
        if (session != null &&
            session.expiresAt.toEpochMilliseconds() <= System.currentTimeMillis() + 60_000
        ) {
            try {
                supabase.auth.refreshCurrentSession()
            } catch (t: Throwable) {
                // A failed refresh is only logged, and the old token is still sent, so the server
                // may reject it.
                android.util.Log.w("Auth", "Token-Refresh fehlgeschlagen", t)
            }
        }
        // The session is read again so a refreshed token is used. With no session at all, error()
        // throws IllegalStateException, not EdgeFunctionException.
        val token = supabase.auth.currentSessionOrNull()?.accessToken
            ?: error("Nicht eingeloggt")

        val url = URL("${supabase.supabaseHttpUrl}/functions/v1/$name")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 30_000
            readTimeout = 30_000
            setRequestProperty("Authorization", "Bearer $token")
            setRequestProperty("Content-Type", "application/json")
        }

        val status = conn.responseCode
        // A body of `{"error":"x"}` yields "x". A non-JSON body, a missing or non-primitive
        // "error" value, or a missing key yields the raw text. With no error stream the message is
        // "HTTP <status>".
        if (status !in 200..299) {
            val err = conn.errorStream?.bufferedReader()?.use { it.readText() } ?: "HTTP $status"
            val msg = runCatching { json.parseToJsonElement(err).jsonObject["error"]?.jsonPrimitive?.content }
                .getOrNull() ?: err
            throw EdgeFunctionException(status, msg)
        }
        conn.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * PUT eines verschlüsselten Payloads an eine vorsignierte URL. KEIN
     * Authorization-Header — die Signatur steckt in der URL.
     */
    suspend fun putEncryptedToStorage(
        signedUrl: String,
        encryptedBytes: ByteArray,
        onProgress: ((Int) -> Unit)? = null,
    ): Unit = withContext(Dispatchers.IO) {
        val url = URL(signedUrl)
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "PUT"
            connectTimeout = 60_000
            readTimeout = 300_000
            setRequestProperty("Content-Type", "application/octet-stream")
            // Feste Länge: sendet einen Content-Length-Header statt chunked Transfer-Encoding.
            setFixedLengthStreamingMode(encryptedBytes.size.toLong())
            doOutput = true
        }
        val totalBytes = encryptedBytes.size
        var writtenBytes = 0L
        try {
            conn.outputStream.use { os ->
                // Chunked write so callers can render byte-accurate upload progress.
                val chunk = 64 * 1024
                var offset = 0
                while (offset < totalBytes) {
                    // For example, with 200,000 bytes the chunks end at 65,536, 131,072, 196,608
                    // and 200,000, giving progress 32, 65, 98 and then 99 after capping. An empty
                    // array skips the loop, so the division never runs.
                    val end = minOf(offset + chunk, totalBytes)
                    os.write(encryptedBytes, offset, end - offset)
                    writtenBytes = end.toLong()
                    offset = end
                    // Cap to 99 — 100 only fires once the body is sent and the response is handled.
                    onProgress?.invoke(((writtenBytes * 100L) / encryptedBytes.size).toInt().coerceIn(0, 99))
                }
            }
        } catch (e: java.io.IOException) {
            // Write failures are reported with status -1 so callers see one exception type.
            throw EdgeFunctionException(-1, "Schreibfehler beim Upload: ${e.message}")
        }
        val status = try {
            conn.responseCode
        } catch (e: java.io.IOException) {
            // Body vollständig gesendet, aber die Antwort ist nicht lesbar: als Erfolg werten.
            android.util.Log.w("EdgeFunctionClient", "responseCode nach PUT unlesbar (Bytes gesendet): ${e.message}")
            onProgress?.invoke(100)
            return@withContext
        }
        // Unlike post, the raw error body is put into the message without extracting an "error"
        // field.
        if (status !in 200..299) {
            val err = conn.errorStream?.bufferedReader()?.use { it.readText() } ?: "HTTP $status"
            throw EdgeFunctionException(status, "Storage PUT abgelehnt: $err")
        }
        onProgress?.invoke(100)
    }

    /**
     * Funktions-Trace — schickt einen Event-Eintrag an die Edge-Function `client-trace`.
     * Gibt bei jedem Auth/Network-Fehler stillschweigend auf.
     */
    fun traceAsync(event: String, payload: Map<String, Any?> = emptyMap()) {
        // SupervisorJob keeps one failed trace from cancelling the scope, and runCatching swallows
        // every exception. Unlike post, no initialization wait or token refresh happens, and a
        // missing session simply skips the trace.
        ioScope.launch {
            runCatching {
                val token = supabase.auth.currentSessionOrNull()?.accessToken ?: return@runCatching
                val body = buildJsonObject {
                    put("event", event)
                    put("client_ts", java.time.Instant.now().toString())
                    put("app_version", "0.7.242")
                    if (payload.isNotEmpty()) {
                        put("payload", buildJsonObject {
                            payload.forEach { (k, v) ->
                                when (v) {
                                    is String -> put(k, v)
                                    is Boolean -> put(k, v)
                                    is Int -> put(k, v)
                                    is Long -> put(k, v)
                                    is Double -> put(k, v)
                                    // Null values become JSON null. Any other type, such as Float
                                    // or an enum, falls to the toString branch below.
                                    null -> put(k, null as String?)
                                    else -> put(k, v.toString())
                                }
                            }
                        })
                    }
                }
                val url = URL("${supabase.supabaseHttpUrl}/functions/v1/client-trace")
                val conn = (url.openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 10_000
                    readTimeout = 10_000
                    setRequestProperty("Authorization", "Bearer $token")
                    setRequestProperty("Content-Type", "application/json")
                    doOutput = true
                }
                conn.outputStream.use { it.write(body.toString().toByteArray()) }
                // Reading responseCode makes the request complete. The status and response body
                // are then ignored.
                conn.responseCode
            }
        }
    }

    @PublishedApi
    internal suspend fun post(
        name: String,
        encodedBody: String,
        connectTimeoutMs: Int = 30_000,
        readTimeoutMs: Int = 30_000,
    ): String = withContext(Dispatchers.IO) {
        // Warten bis der Session-Manager initialisiert ist — sonst kommt null zurück.
        runCatching { supabase.auth.awaitInitialization() }
        // Manuell refreshen, wenn der Token knapp vor dem Ablauf steht (< 60 s).
        val session = supabase.auth.currentSessionOrNull()
        // The auth steps up to the token lookup are the same as in get. A change to the refresh
        // rule must be made in both places.
        if (session != null &&
            session.expiresAt.toEpochMilliseconds() <= System.currentTimeMillis() + 60_000
        ) {
            try {
                supabase.auth.refreshCurrentSession()
            } catch (t: Throwable) {
                android.util.Log.w("Auth", "Token-Refresh fehlgeschlagen", t)
            }
        }
        val token = supabase.auth.currentSessionOrNull()?.accessToken
            ?: error("Nicht eingeloggt")

        val url = URL("${supabase.supabaseHttpUrl}/functions/v1/$name")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = connectTimeoutMs
            readTimeout = readTimeoutMs
            setRequestProperty("Authorization", "Bearer $token")
            setRequestProperty("Content-Type", "application/json")
            doOutput = true
        }

        // Kotlin's toByteArray encodes as UTF-8, which matches the JSON content type.
        conn.outputStream.use { it.write(encodedBody.toByteArray()) }
        val status = conn.responseCode
        if (status !in 200..299) {
            val err = conn.errorStream?.bufferedReader()?.use { it.readText() } ?: "HTTP $status"
            val msg = runCatching { json.parseToJsonElement(err).jsonObject["error"]?.jsonPrimitive?.content }
                .getOrNull() ?: err
            throw EdgeFunctionException(status, msg)
        }
        // The success body is returned as a UTF-8 string for invoke to decode.
        conn.inputStream.bufferedReader().use { it.readText() }
    }
}
