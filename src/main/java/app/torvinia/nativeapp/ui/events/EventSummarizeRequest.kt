package app.torvinia.nativeapp.ui.events

import kotlinx.serialization.Serializable

/**
 * Serializable body holding only the url; private, so only code in this file can build it.
 */
@Serializable
private data class EventSummarizeRequest(val url: String)
