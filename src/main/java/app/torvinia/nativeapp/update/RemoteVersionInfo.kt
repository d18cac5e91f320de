/*
 * Groups version details, an APK URL and note lines into one value compared field by field.
 */
package app.torvinia.nativeapp.update

data class RemoteVersionInfo(
    val version: String,
    val versionCode: Long,
    val apkUrl: String,
    val notes: List<String>
)
