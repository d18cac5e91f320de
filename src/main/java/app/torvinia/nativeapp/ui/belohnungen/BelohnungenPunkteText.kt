/*
 * Shows the points a user has available as one line of text in the secondary color and bodyLarge
 * style, for use as a lazy list item.
 */
package app.torvinia.nativeapp.ui.belohnungen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.BelohnungenPunkteText(verfuegbarePunkte: Int) {
    Text(
        "Du hast $verfuegbarePunkte Punkte verf\u00fcgbar",
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.bodyLarge
    )
}
