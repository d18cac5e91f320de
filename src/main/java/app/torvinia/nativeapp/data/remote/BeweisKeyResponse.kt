/*
 * Wraps a single key string decoded from a JSON object's key field.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class BeweisKeyResponse(val key: String)
