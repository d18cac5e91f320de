package app.torvinia.nativeapp.ui.events

import app.torvinia.nativeapp.data.local.entity.EventEntity

/** Liefert den Key des Elements an Index [i]. */
class ListViewVergangenItemsKeyAt(private val key: (EventEntity) -> Any, private val items: List<EventEntity>) : (Int) -> Any {
    /**
     * Keys must be unique across items; an index outside items throws.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
