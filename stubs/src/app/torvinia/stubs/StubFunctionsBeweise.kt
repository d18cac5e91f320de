// A stand-in for the Supabase backend's proof functions and storage: beweis-key (GET), beweis-presign,
// beweis-register, beweis-cancel, beweis-download, and presigned PUT/GET URLs on the same server. The
// proofs' bytes are kept in memory as sent (encrypted); the stand-in never decrypts them.
package app.torvinia.stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.put
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Storage of one backend: object path → encrypted bytes, and the proof key (64 hex chars, AES-256). */
private class BeweisStorage {
    val objects = ConcurrentHashMap<String, ByteArray>()
    val key: String = ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
}

private val storages = java.util.Collections.synchronizedMap(java.util.WeakHashMap<StubBackend, BeweisStorage>())
private val StubBackend.beweisStorage get() = storages.getOrPut(this) { BeweisStorage() }

/**
 * The token here is a hex HMAC-SHA256 of method and path under StubBackend.JWT_SECRET, with no
 * time in it, so a URL signed by this stub keeps working for as long as that secret stays the
 * same, and the expiresIn of 3600 that beweis-presign hands out is never checked. Supabase Storage
 * instead signs its URLs as JWTs that carry an expiry, and it refuses them once that time has
 * passed.
 */
private fun StubBackend.signature(method: String, path: String): String =
    Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(StubBackend.JWT_SECRET.toByteArray(), "HmacSHA256")) }
        .doFinal("$method:$path".toByteArray()).joinToString("") { "%02x".format(it) }

private fun StubBackend.signedUrl(method: String, path: String) =
    "http://127.0.0.1:$port/storage/v1/object/sign/$path?token=${signature(method, path)}"

private fun err(status: HttpStatusCode, message: String) = status to (buildJsonObject { put("error", message) } as JsonElement)

/** The caller's own submission (as its Sub), or null. */
private fun StubTables.ownSubmission(id: String?, me: String) =
    tables.getValue("task_submissions").firstOrNull { it.str("id") == id && it.str("sub_user_id") == me }

/** Presigned PUT and GET of proof objects; the signature in the URL stands for the caller's right. */
fun Route.beweisStorageRoutes(backend: StubBackend) {
    put("/storage/v1/object/sign/{path...}") {
        val path = call.parameters.getAll("path").orEmpty().joinToString("/")
        if (call.request.queryParameters["token"] != backend.signature("PUT", path))
            return@put call.respondText("""{"error":"Ungültige Signatur"}""", ContentType.Application.Json, HttpStatusCode.Forbidden)
        backend.beweisStorage.objects[path] = call.receive<ByteArray>()
        call.respondText("""{"Key":"$path"}""", ContentType.Application.Json)
    }
    get("/storage/v1/object/sign/{path...}") {
        val path = call.parameters.getAll("path").orEmpty().joinToString("/")
        val bytes = backend.beweisStorage.objects[path]
        if (call.request.queryParameters["token"] != backend.signature("GET", path) || bytes == null)
            return@get call.respondText("""{"error":"Objekt nicht gefunden"}""", ContentType.Application.Json, HttpStatusCode.NotFound)
        call.respondBytes(bytes, ContentType.Application.OctetStream)
    }
}

/** Puts the proof functions into [StubBackend.functions]. */
fun StubBackend.installBeweisFunctions() {
    functions["beweis-key"] = { _, _ -> HttpStatusCode.OK to buildJsonObject { put("key", beweisStorage.key) } }
    functions["beweis-presign"] = { me, b ->
        synchronized(data) {
            val sub = data.ownSubmission(b.str("submissionId"), me) ?: return@synchronized err(HttpStatusCode.NotFound, "Einreichung nicht gefunden")
            val beweisId = UUID.randomUUID().toString()
            val path = "beweise/${sub.str("id")}/$beweisId"
            HttpStatusCode.OK to buildJsonObject {
                put("beweisId", beweisId); put("uploadUrl", signedUrl("PUT", path)); put("storagePath", path); put("expiresIn", 3600)
            }
        }
    }
    functions["beweis-register"] = { me, b ->
        synchronized(data) {
            val sub = data.ownSubmission(b.str("submissionId"), me) ?: return@synchronized err(HttpStatusCode.NotFound, "Einreichung nicht gefunden")
            val path = b.str("storagePath")
            if (path == null || !beweisStorage.objects.containsKey(path)) return@synchronized err(HttpStatusCode.BadRequest, "Datei nicht hochgeladen")
            HttpStatusCode.OK to data.insert("beweise", buildJsonObject {
                put("id", b.str("beweisId")); put("submission_id", sub.str("id")); put("typ", b.str("typ")); put("inhalt", path)
                put("hochgeladen_am", nowIso()); put("mime_type", b.str("mimeType"))
            })
        }
    }
    functions["beweis-cancel"] = { me, b ->
        synchronized(data) {
            val sub = data.ownSubmission(b.str("submissionId"), me) ?: return@synchronized err(HttpStatusCode.NotFound, "Einreichung nicht gefunden")
            data.tables.getValue("beweise").filter { it.str("submission_id") == sub.str("id") }.forEach {
                it.str("inhalt")?.let(beweisStorage.objects::remove); data.delete("beweise", it)
            }
            data.delete("task_submissions", sub)
            val task = data.tables.getValue("tasks").first { it.str("id") == sub.str("task_id") }
            HttpStatusCode.OK to data.update("tasks", task, buildJsonObject { put("status", "PENDING"); put("aktualisiert_am", nowIso()) })
        }
    }
    functions["beweis-download"] = { me, b ->
        synchronized(data) {
            val beweis = data.tables.getValue("beweise").firstOrNull { it.str("id") == b.str("beweisId") && data.visible("beweise", it, me) }
                ?: return@synchronized err(HttpStatusCode.NotFound, "Beweis nicht gefunden")
            HttpStatusCode.OK to buildJsonObject {
                put("downloadUrl", signedUrl("GET", beweis.str("inhalt").orEmpty())); put("mimeType", beweis.str("mime_type") ?: "application/octet-stream")
            }
        }
    }
}
