/*
 * Renders the upcoming-events heading as one lazy-list item, showing the size of the kommend list
 * given at construction.
 */
package app.torvinia.nativeapp.ui.events

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.torvinia.nativeapp.data.local.entity.EventEntity

/** „Kommend“-Überschrift mit Anzahl der kommenden Events. */
internal class ListViewKommendHeader(private val kommend: List<EventEntity>) {
    @Composable
    fun create(scope: LazyItemScope) {
        // With three upcoming events this reads "Kommend (3)", and with an empty list "Kommend
        // (0)".
        val kommendTxt = "Kommend (${kommend.size})"
        Text(
            kommendTxt,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
