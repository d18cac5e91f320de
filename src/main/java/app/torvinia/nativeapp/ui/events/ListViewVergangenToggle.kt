/*
 * Renders a text button that flips the MutableState passed in, so whoever holds that state sees
 * each open or close.
 */
package app.torvinia.nativeapp.ui.events

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import app.torvinia.nativeapp.data.local.entity.EventEntity

/** Vergangen-Toggle: klappt die Liste vergangener/abgesagter Events auf und zu. */
internal class ListViewVergangenToggle(
    private val vergangenOffen: MutableState<Boolean>,
    private val vergangen: List<EventEntity>,
) {
    @Composable
    fun create(scope: LazyItemScope) {
        // Remembered without keys, so the lambda keeps the instance from this item's first
        // composition.
        val vergangenToggle = remember {
            { vergangenOffen.value = !vergangenOffen.value }
        }
        TextButton(onClick = vergangenToggle) {
            // Reading the state here recomposes the label on each flip, e.g. "▸ Vergangen /
            // Abgesagt (2)" when closed.
            val vergangenLabel = (if (vergangenOffen.value) "▾" else "▸") +
                " Vergangen / Abgesagt (${vergangen.size})"
            Text(vergangenLabel)
        }
    }
}
