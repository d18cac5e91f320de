package app.torvinia.nativeapp.ui.belohnungen

/** Maps a list index to the content type of the item at that index. */
internal class BelohnungenItemContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * Index must lie within items; a null result means no specific type.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
