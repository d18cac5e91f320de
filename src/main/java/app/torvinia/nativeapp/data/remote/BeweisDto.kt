/*
 * Models one record read through kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing mime_type decodes as null; every other field must be present.
 */
@Serializable
data class BeweisDto(
    val id: String,
    @SerialName("submission_id") val submissionId: String,
    val typ: String,
    val inhalt: String,
    @SerialName("hochgeladen_am") val hochgeladenAm: String,
    @SerialName("mime_type") val mimeType: String? = null
)
