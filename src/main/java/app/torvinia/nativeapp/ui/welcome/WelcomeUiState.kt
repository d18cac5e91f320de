/*
 * Screen state for the welcome screen: the user fields stay null until loading succeeds, while
 * saving and done track the completion step.
 */
package app.torvinia.nativeapp.ui.welcome

import app.torvinia.nativeapp.domain.model.Rolle

data class WelcomeUiState(
    val userId: String? = null,
    val vorname: String? = null,
    val rolle: Rolle? = null,
    val saving: Boolean = false,
    val done: Boolean = false,
)
