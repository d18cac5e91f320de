package app.torvinia.nativeapp.ui.events

/** Liefert den Key des Elements an Index [i]. */
class KalenderItemsKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Keys must be unique across items; an index outside items throws.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
