package app.torvinia.nativeapp.ui.events

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.torvinia.nativeapp.data.local.entity.EventEntity

/** Item-Content der Listenansicht: zeigt das Event an Index als kompakte Karte. */
class ListViewItemContent(private val items: List<EventEntity>, private val onOpen: (EventEntity) -> Unit) {
    @Composable
    fun create(scope: LazyItemScope, index: Int) {
        val e = items[index]
        // Keyed on onOpen and e, the click lambda survives recomposition and changes only with
        // them.
        EventCardCompact(e, remember(onOpen, e) { { onOpen(e) } })
    }
}
