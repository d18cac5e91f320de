package app.torvinia.nativeapp.ui.events

/** Standard-contentType von LazyListScope.items → immer null. */
object KalenderItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Null puts every item into one shared content type for reuse.
     */
    override fun invoke(item: Any?): Any? = null
}
