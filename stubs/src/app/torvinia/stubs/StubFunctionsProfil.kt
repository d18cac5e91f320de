// A small stand-in for the Supabase backend: the profile's edge functions (upload-avatar, push-test)
// and the public storage bucket that serves the avatars, doing their work on the in-memory tables.
// Written from the app's payloads. It cannot deliver through Firebase: push-test only answers from
// the caller's registered tokens.
package app.torvinia.stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private fun error(status: HttpStatusCode, message: String) = status to buildJsonObject { put("error", message) }

/** Registers upload-avatar and push-test in [StubBackend.functions]. */
fun StubBackend.installProfilFunctions() {
    // Body {data: Base64, contentType, ext}: stores the image under avatars/<users.id>/ (replacing the
    // earlier one) and points users.avatar_url at its public URL.
    functions["upload-avatar"] = { me, b ->
        val bytes = b.str("data")?.let { runCatching { Base64.getDecoder().decode(it) }.getOrNull() }
        val type = b.str("contentType") ?: "image/jpeg"
        when {
            bytes == null || bytes.isEmpty() -> error(HttpStatusCode.BadRequest, "Bilddaten fehlen")
            bytes.size > 2 * 1024 * 1024 -> error(HttpStatusCode.PayloadTooLarge, "Bild zu groß (max 2 MB)")
            !type.startsWith("image/") -> error(HttpStatusCode.BadRequest, "Kein Bild")
            else -> synchronized(data) {
                storage.keys.removeIf { it.startsWith("avatars/$me/") }
                val path = "avatars/$me/${UUID.randomUUID()}.${b.str("ext") ?: "jpg"}"
                storage[path] = type to bytes
                val url = "http://127.0.0.1:$port/storage/v1/object/public/$path"
                val row = data.tables.getValue("users").first { it.str("id") == me }
                data.update("users", row, buildJsonObject { put("avatar_url", url); put("aktualisiert_am", nowIso()) })
                HttpStatusCode.OK to buildJsonObject { put("ok", true); put("avatar_url", url) }
            }
        }
    }
    // {ok:true, sent} for a caller with registered tokens, else the reason the app turns into its hint.
    functions["push-test"] = { me, _ ->
        val tokens = synchronized(data) { data.tables.getValue("push_subscriptions").count { it.str("user_id") == me } }
        HttpStatusCode.OK to if (tokens == 0) buildJsonObject {
            put("ok", false); put("reason", "no_push_subscriptions")
            put("hint", "Push-Berechtigung prüfen oder App neu starten.")
        } else buildJsonObject { put("ok", true); put("sent", tokens) }
    }
}

/**
 * GET /storage/v1/object/public/<path>: the stored object. An avatar no users row points at any more
 * (deleted through the profile) is gone, as the real bucket's cleanup leaves it.
 */
suspend fun StubBackend.serveStorage(call: ApplicationCall) {
    val path = call.parameters.getAll("path").orEmpty().joinToString("/")
    val url = "http://127.0.0.1:$port/storage/v1/object/public/$path"
    val obj = synchronized(data) {
        storage[path]?.takeIf { !path.startsWith("avatars/") || data.tables.getValue("users").any { it.str("avatar_url") == url } }
    } ?: return call.respondText("""{"error":"Object not found"}""", ContentType.Application.Json, HttpStatusCode.NotFound)
    call.respondBytes(obj.second, ContentType.parse(obj.first))
}
