package app.torvinia.nativeapp.ui.events

import app.torvinia.nativeapp.data.local.entity.EventEntity

/** Öffnet das Event [e] über [onOpen]. */
internal class ListViewPastOpenCallback(
    private val onOpen: (EventEntity) -> Unit,
    private val e: EventEntity,
) : () -> Unit {
    /**
     * Every call passes the same e captured at construction.
     */
    override fun invoke() = onOpen(e)
}
