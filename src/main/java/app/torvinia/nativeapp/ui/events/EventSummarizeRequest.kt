package app.torvinia.nativeapp.ui.events

import kotlinx.serialization.Serializable

/**
 * Serializable body holding only the url; internal, so NeuesEventViewModel can build it.
 */
@Serializable
internal data class EventSummarizeRequest(val url: String)
