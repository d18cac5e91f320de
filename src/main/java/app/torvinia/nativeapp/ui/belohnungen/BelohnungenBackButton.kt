package app.torvinia.nativeapp.ui.belohnungen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Navigation button of the top bar; [icon] is the button content. */
@Composable
internal fun BelohnungenBackButton(onBack: () -> Unit, icon: @Composable () -> Unit) {
    // Icon is rendered exactly as given, with nothing added around it.
    IconButton(onClick = onBack, content = icon)
}
