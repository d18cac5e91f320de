/*
 * Builds the body of a progress card from a label and a detail UI state. The label is always
 * shown. Whether progressFraction in the state is null decides between a determinate bar with a
 * percentage line and an indeterminate bar.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.torvinia.nativeapp.ui.theme.Spacing

// Card content showing the progress label and a determinate or indeterminate progress bar.
internal fun progressCardContent(
    progressLabel: String,
    state: State<AufgabeDetailUiState>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(Spacing.Card.innerPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = progressLabel,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Reading state.value here subscribes this composition to the state. The local copy allows
        // the null check to smart-cast, because a State property could return a different value on
        // each read.
        val progressFraction = state.value.progressFraction
        if (progressFraction != null) {
            LinearProgressIndicator(
                progress = { progressFraction },
                modifier = Modifier.fillMaxWidth(),
            )
            // The fraction is scaled and truncated, so 0.456 becomes 45.6, then 45, and is shown
            // as "45 %".
            Text(
                text = "${(progressFraction * 100).toInt()} %",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            // Without a fraction the bar animates indefinitely and no percentage text is shown.
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}
