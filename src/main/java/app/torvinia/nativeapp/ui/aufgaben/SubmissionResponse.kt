/*
 * Holds one submission identifier that kotlinx.serialization can encode and decode.
 */
package app.torvinia.nativeapp.ui.aufgaben

import kotlinx.serialization.Serializable

@Serializable
data class SubmissionResponse(val submissionId: String)
