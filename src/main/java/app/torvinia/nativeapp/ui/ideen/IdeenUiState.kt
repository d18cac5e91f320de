/*
 * Holds immutable state for the ideas screen: role, meId, the loaded ideas and the unread count,
 * plus separate flags for the first load, refreshing, actions and errors.
 */
package app.torvinia.nativeapp.ui.ideen

import app.torvinia.nativeapp.data.local.entity.IdeeEntity
import app.torvinia.nativeapp.domain.model.Rolle

/**
 * By default loading is true and ideen is empty, so the screen starts in its first-load state.
 */
data class IdeenUiState(
    val rolle: Rolle? = null,
    val meId: String? = null,
    val ideen: List<IdeeEntity> = emptyList(),
    val erledigteAnzeigen: Boolean = false,
    val ungelesenCount: Int = 0,
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val actionLoading: Boolean = false,
    val error: String? = null,
)
