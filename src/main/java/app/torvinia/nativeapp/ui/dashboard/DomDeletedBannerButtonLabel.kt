package app.torvinia.nativeapp.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Loading/idle label for the "Verstanden — Verbindung auflösen" button in
 * [DomDeletedBanner]: a small progress indicator while loading, the text otherwise.
 */
@Composable
internal fun RowScope.DomDeletedBannerButtonLabel(loading: Boolean) {
    // While loading, the text is replaced by the indicator rather than shown beside it. The 20dp
    // size keeps the indicator small enough for the button row.
    if (loading) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp))
    } else {
        Text("Verstanden — Verbindung auflösen")
    }
}
