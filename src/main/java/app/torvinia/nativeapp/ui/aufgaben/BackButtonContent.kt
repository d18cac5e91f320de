/*
 * Returns content for a back-navigation slot: an icon button that calls the supplied callback when
 * tapped.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal fun backButtonContent(
    onBack: () -> Unit,
): @Composable () -> Unit = {
    IconButton(onClick = onBack) {
        // The auto-mirrored arrow flips in right-to-left layouts, and screen readers announce the
        // content description.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Zurück")
    }
}
