// Stand-in for the update server the app's setting R.string.update_json_url points at: it serves the
// version file (`native-version.json`) and the APK it names from [StubBackend.files]. Tests put the
// files they need; the start command puts the installed version's file (see [withUpdateFiles]).
package app.torvinia.stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondBytes
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

const val VERSION_FILE = "native-version.json"
const val APK_FILE = "torvinia-native.apk"

/** Serves `/<name>` from [StubBackend.files]; unknown names answer 404. */
suspend fun StubBackend.serveFile(call: ApplicationCall) {
    val bytes = files[call.parameters["file"]] ?: return call.respondBytes(ByteArray(0), status = HttpStatusCode.NotFound)
    val type = if (call.parameters["file"]!!.endsWith(".json")) ContentType.Application.Json else ContentType.Application.OctetStream
    call.respondBytes(bytes, type)
}

/** Puts a version file for [version]/[versionCode] with [notes], naming an APK of [apkSize] bytes served beside it. */
fun StubBackend.withUpdateFiles(version: String, versionCode: Long, notes: List<String>, apkSize: Int = 200_000): StubBackend = apply {
    files[VERSION_FILE] = buildJsonObject {
        put("version", version); put("versionCode", versionCode)
        put("apk_url", "http://127.0.0.1:$port/$APK_FILE")
        put("notes", JsonArray(notes.map(::JsonPrimitive)))
    }.toString().toByteArray()
    files[APK_FILE] = ByteArray(apkSize) { (it % 251).toByte() }
}
