package app.torvinia.nativeapp.ui.belohnungen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the redeem button on a reward card. */
@Composable
internal fun RowScope.BelohnungCardButtonLabel(kannEinloesen: Boolean) {
    // Any false value shows the points message, whatever else blocked redeeming.
    Text(if (kannEinloesen) "Einl\u00f6sen" else "Nicht genug Punkte")
}
