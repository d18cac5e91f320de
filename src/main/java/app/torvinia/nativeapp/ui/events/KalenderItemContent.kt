package app.torvinia.nativeapp.ui.events

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.torvinia.nativeapp.data.local.entity.EventEntity

/**
 * Item-Content der Kalenderansicht: zeigt das Event an Index als kompakte Karte;
 * ein Tippen ruft `onOpen(entity)` auf.
 */
class KalenderItemContent(
    private val items: List<EventEntity>,
    private val onOpen: (EventEntity) -> Unit,
) {
    @Composable
    fun create(scope: LazyItemScope, index: Int) {
        val e = items[index]
        // Keyed on onOpen and e, the click lambda survives recomposition and is rebuilt only when
        // either changes.
        EventCardCompact(e, remember(onOpen, e) { { onOpen(e) } })
    }
}
