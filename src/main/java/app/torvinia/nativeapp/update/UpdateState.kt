/*
 * Steps of the update flow, from Idle through checking, an available version, download progress
 * and installing, ending in Success or Failure with a message.
 */
package app.torvinia.nativeapp.update

sealed class UpdateState {
    data object Idle : UpdateState()
    data object CheckingUpdates : UpdateState()
    data class UpdateAvailable(
        val version: String,
        val versionCode: Long,
        val apkUrl: String,
        val notes: List<String>
    ) : UpdateState()
    data class Downloading(val progress: Float) : UpdateState()
    data object Installing : UpdateState()
    data object Success : UpdateState()
    data class Failure(val message: String) : UpdateState()
}
