/*
 * Renders the heading of the pending-redemptions section: a tight spacer, then a title in primary
 * color and titleLarge style.
 */
package app.torvinia.nativeapp.ui.belohnungen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.torvinia.nativeapp.ui.theme.Spacing

/** Heading of the pending redemptions section. */
@Composable
internal fun LazyItemScope.BelohnungenTitleSpacer(isDom: Boolean) {
    Spacer(Modifier.height(Spacing.Card.spacingTight))
    // The wording depends on the role: a dom is told the redemptions await their own confirmation,
    // anyone else that they await the Dom's.
    Text(
        if (isDom) "Wartet auf deine Best\u00e4tigung" else "Wartet auf Dom-Best\u00e4tigung",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleLarge
    )
}
