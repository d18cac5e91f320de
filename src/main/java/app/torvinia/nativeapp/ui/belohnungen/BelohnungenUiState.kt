/*
 * Immutable snapshot of the rewards screen's data and its loading, refresh, action and error
 * flags.
 */
package app.torvinia.nativeapp.ui.belohnungen

import app.torvinia.nativeapp.data.local.entity.BelohnungEntity
import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity
import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import app.torvinia.nativeapp.domain.model.Rolle

/**
 * The defaults describe the state before any data arrives: loading is true, the lists are empty,
 * and role and points are null.
 */
data class BelohnungenUiState(
    val rolle: Rolle? = null,
    val belohnungen: List<BelohnungEntity> = emptyList(),
    val einloesungen: List<BelohnungsEinloesungEntity> = emptyList(),
    val punkte: DynamikPunkteEntity? = null,
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val actionLoading: Boolean = false,
    val error: String? = null
)
