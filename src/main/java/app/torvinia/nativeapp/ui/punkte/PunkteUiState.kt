/*
 * Holds the state of the points screen in one immutable value: role, points, entries with task
 * titles, weekly totals, and loading and grant-flow flags.
 */
package app.torvinia.nativeapp.ui.punkte

import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import app.torvinia.nativeapp.data.local.entity.PunktEintragEntity
import app.torvinia.nativeapp.domain.model.Rolle

/**
 * Every field has a default, so PunkteUiState() is an empty state with no role or points, not
 * loading.
 */
data class PunkteUiState(
    val rolle: Rolle? = null,
    val punkte: DynamikPunkteEntity? = null,
    val eintraege: List<PunktEintragEntity> = emptyList(),
    val taskTitel: Map<String, String> = emptyMap(),
    val wochenSumme: Int = 0,
    val anzahlEintraege: Int = 0,
    val loading: Boolean = false,

    // State of the grant flow.
    val grantLoading: Boolean = false,
    val grantError: String? = null,
    val grantSaved: Boolean = false,
)
