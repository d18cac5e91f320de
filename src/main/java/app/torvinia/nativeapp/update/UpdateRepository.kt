package app.torvinia.nativeapp.update

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.long
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private const val VERSION_URL = "https://www.sampleapp.example/native-version.json"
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
        // A versionCode that is not a primitive or not readable as a Long makes the whole result
        // null instead of defaulting.
        val versionCode = obj["versionCode"]?.let {
            runCatching { it.jsonPrimitive.long }.getOrNull()
        } ?: return null
        // Notes are optional: a missing or non-array value gives an empty list, and entries that
        // are not primitives are dropped.
        val notes: List<String> = (obj["notes"] as? JsonArray)
            ?.mapNotNull { el ->
                runCatching { el.jsonPrimitive.content }.getOrNull()
            }
            ?: emptyList()
        RemoteVersionInfo(version, versionCode, apkUrl, notes)
    } catch (e: Exception) {
        null
    }
}
