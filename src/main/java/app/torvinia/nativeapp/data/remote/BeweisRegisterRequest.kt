/*
 * Carries the fields of a register request as a kotlinx-serializable data class; taskId alone is
 * optional.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.Serializable

/**
 * taskId defaults to null, so callers without a task can omit it.
 */
@Serializable
data class BeweisRegisterRequest(
    val beweisId: String,
    val submissionId: String,
    val mimeType: String,
    val typ: String,
    val storagePath: String,
    val taskId: String? = null,
)
