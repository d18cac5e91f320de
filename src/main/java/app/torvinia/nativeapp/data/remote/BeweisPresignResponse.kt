/*
 * Serializable presign result holding a beweisId, an upload URL, a storage path and an expiresIn
 * count.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class BeweisPresignResponse(
    val beweisId: String,
    val uploadUrl: String,
    val storagePath: String,
    val expiresIn: Int,
)
