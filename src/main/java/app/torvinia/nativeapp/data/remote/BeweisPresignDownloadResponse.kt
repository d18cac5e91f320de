/*
 * Serializable payload pairing a Beweis download URL with its MIME type.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class BeweisPresignDownloadResponse(
    val downloadUrl: String,
    val mimeType: String,
)
