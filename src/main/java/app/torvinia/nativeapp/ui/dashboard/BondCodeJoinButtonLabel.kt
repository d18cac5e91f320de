package app.torvinia.nativeapp.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Loading/idle label for the "Bond aktivieren" button in [BondCodeJoinCard].
 */
@Composable
internal fun RowScope.BondCodeJoinButtonLabel(loading: Boolean) {
    // The text alone changes with loading; no spinner is shown here.
    Text(if (loading) "Verbinden…" else "Bond aktivieren")
}
