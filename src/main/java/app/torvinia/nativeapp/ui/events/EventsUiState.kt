/*
 * Immutable state for the events screen: the user's role, the loaded event entities, loading flags
 * and an optional error message.
 */
package app.torvinia.nativeapp.ui.events

import app.torvinia.nativeapp.data.local.entity.EventEntity
import app.torvinia.nativeapp.domain.model.Rolle

/**
 * The defaults give a first state that is already loading, with no role, no events and no error.
 */
data class EventsUiState(
    val rolle: Rolle? = null,
    val events: List<EventEntity> = emptyList(),
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    /** True while an action is in flight. */
    val actionLoading: Boolean = false,
    val error: String? = null,
)
