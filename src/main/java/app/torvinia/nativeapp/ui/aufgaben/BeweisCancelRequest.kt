package app.torvinia.nativeapp.ui.aufgaben

import kotlinx.serialization.Serializable

/** Request body for cancelling an evidence submission of a task. */
@Serializable
internal data class BeweisCancelRequest(val submissionId: String, val taskId: String)
