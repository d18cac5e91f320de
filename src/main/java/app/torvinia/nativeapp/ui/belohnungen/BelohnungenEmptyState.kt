/*
 * Renders the reward list's empty state as an EmptyStateCard with a gift icon and a fixed heading.
 */
package app.torvinia.nativeapp.ui.belohnungen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.runtime.Composable
import app.torvinia.nativeapp.ui.components.EmptyStateCard

@Composable
internal fun LazyItemScope.BelohnungenEmptyState(isDom: Boolean) {
    // The hint depends on the role: a dom is pointed to the + button, anyone else is told rewards
    // appear once created.
    EmptyStateCard(
        Icons.Outlined.CardGiftcard,
        "Noch keine Belohnungen",
        if (isDom) "Tippe oben auf +, um eine Belohnung anzulegen, die dein Sub einl\u00f6sen kann."
        else "Dein Dom hat noch keine Belohnungen erstellt \u2014 sobald welche da sind, erscheinen sie hier."
    )
}
