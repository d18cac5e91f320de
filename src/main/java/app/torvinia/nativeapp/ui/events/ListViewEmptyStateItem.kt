/*
 * Renders the list view's empty state as one lazy-list item, picking the body text from the isDom
 * flag given at construction.
 */
package app.torvinia.nativeapp.ui.events

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.runtime.Composable

import app.torvinia.nativeapp.ui.components.EmptyStateCard

/** Leer-Anzeige der Listenansicht – komplett innerhalb von LazyList. */
internal class ListViewEmptyStateItem(private val isDom: Boolean) {
    @Composable
    fun create(scope: LazyItemScope) {
        // With isDom true the hint points to the plus button above; otherwise it says either side
        // can propose an event.
        EmptyStateCard(
            icon = Icons.Outlined.CalendarMonth,
            title = "Noch keine Events",
            body = if (isDom) "Tippe oben auf +, um euer erstes gemeinsames Event vorzuschlagen."
                   else "Du oder dein Dom kann hier ein Event vorschlagen — gleich los?",
        )
    }
}
