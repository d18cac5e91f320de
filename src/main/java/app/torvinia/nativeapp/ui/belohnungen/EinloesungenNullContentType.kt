package app.torvinia.nativeapp.ui.belohnungen

/** Default content type of a lazy list item: always null. */
internal object EinloesungenNullContentType : (Any?) -> Nothing? {
    /**
     * The item is ignored, so every item shares one null content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
