/*
 * Serializable payload naming a submission, a MIME type and a typ value.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class BeweisPresignRequest(
    val submissionId: String,

    val mimeType: String,

    val typ: String,
)
