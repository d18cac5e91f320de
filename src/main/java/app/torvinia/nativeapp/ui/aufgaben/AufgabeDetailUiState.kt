/*
 * Holds one immutable snapshot of a task detail screen: the task, its submissions, proof lists
 * grouped under string keys, the user's role, two loading flags, error and message texts, and
 * optional progress.
 */
package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.local.entity.BeweisEntity
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.data.local.entity.TaskSubmissionEntity
import app.torvinia.nativeapp.domain.model.Rolle

/**
 * Every field has a default, so a no-argument call yields an empty, idle state; as a data class it
 * offers copy() for deriving each changed state.
 */
data class AufgabeDetailUiState(
    val task: TaskEntity? = null,
    val submissions: List<TaskSubmissionEntity> = emptyList(),
    val beweise: Map<String, List<BeweisEntity>> = emptyMap(),
    val rolle: Rolle? = null,
    val loading: Boolean = false,
    val actionLoading: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val progressLabel: String? = null,
    val progressFraction: Float? = null,
)
