package app.torvinia.nativeapp.ui.events

import app.torvinia.nativeapp.data.local.entity.EventEntity

/** Liefert den contentType des Elements an Index [i]. */
class ListViewItemsContentTypeAt(private val contentType: (EventEntity) -> Any?, private val items: List<EventEntity>) : (Int) -> Any? {
    /**
     * An index outside items throws; null values share one default type.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
