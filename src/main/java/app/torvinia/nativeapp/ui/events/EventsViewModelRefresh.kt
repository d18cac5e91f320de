/*
 * Wraps the view model's refresh call as a no-argument function value.
 */
package app.torvinia.nativeapp.ui.events

class EventsViewModelRefresh(private val receiver: EventsViewModel) : () -> Unit {
    override fun invoke() {
        this.receiver.refresh()
    }
}
