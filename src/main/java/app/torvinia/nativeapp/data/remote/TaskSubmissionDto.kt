/*
 * Maps a task submission between JSON and Kotlin with kotlinx.serialization, mapping snake_case
 * JSON keys onto camelCase properties.
 */
package app.torvinia.nativeapp.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three approval and rejection fields default to null, so they may be absent from the JSON;
 * the other five keys must be present.
 */
@Serializable
data class TaskSubmissionDto(
    val id: String,
    @SerialName("task_id") val taskId: String,
    @SerialName("sub_user_id") val subUserId: String,
    @SerialName("eingereicht_am") val eingereichtAm: String,
    val status: String,
    @SerialName("genehmigt_am") val genehmigtAm: String? = null,
    @SerialName("genehmigt_von") val genehmigtVon: String? = null,
    @SerialName("rejection_grund") val rejectionGrund: String? = null,
)
