/*
 * Immutable UI state with an optional Rolle, strafen and verlauf lists, three progress flags and
 * an error; loading defaults to true, so a fresh state starts out loading.
 */
package app.torvinia.nativeapp.ui.strafen

import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import app.torvinia.nativeapp.domain.model.Rolle

data class StrafenUiState(
    val rolle: Rolle? = null,
    val strafen: List<StrafeEntity> = emptyList(),
    val verlauf: List<StrafeEntity> = emptyList(),
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val actionLoading: Boolean = false,
    val error: String? = null,
)
