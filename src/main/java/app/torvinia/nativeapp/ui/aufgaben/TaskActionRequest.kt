/*
 * Serializable request body naming an action on a task by its ID, with optional proof content and
 * type, rejection reason, comment and manual-without-proof flag.
 */
package app.torvinia.nativeapp.ui.aufgaben

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only action and taskId are required; the other fields default to null, so callers set just the
 * ones their action needs.
 */
@Serializable
internal data class TaskActionRequest(
    val action: String,
    @SerialName("taskId")
    val taskId: String,
    @SerialName("beweisInhalt")
    val beweisInhalt: String? = null,
    @SerialName("beweisTyp")
    val beweisTyp: String? = null,
    @SerialName("rejectionGrund")
    val rejectionGrund: String? = null,
    val kommentar: String? = null,
    val manualWithoutProof: Boolean? = null,
)
