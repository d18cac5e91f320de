/*
 * Holds one rendered state of the task screen; AufgabenViewModel builds it inside its combine.
 */
package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.domain.model.Rolle

/**
 * tasks already holds the list filtered and sorted for filter.
 */
data class AufgabenUiState(
    val rolle: Rolle? = null,
    val tasks: List<TaskEntity> = emptyList(),
    val aktiveStrafen: List<StrafeEntity> = emptyList(),
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val filter: AufgabenFilter = AufgabenFilter.OFFEN,
)
