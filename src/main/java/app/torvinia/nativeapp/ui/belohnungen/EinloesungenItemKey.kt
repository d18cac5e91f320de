package app.torvinia.nativeapp.ui.belohnungen

/** Maps a list index to the key of the item at that index. */
internal class EinloesungenItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * Index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
