package app.torvinia.nativeapp.ui.events

/** Liefert den contentType des Elements an Index [i]. */
class KalenderItemsContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside items throws; null values share one default type.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
