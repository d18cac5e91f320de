/*
 * Tells the user in a modal bottom sheet that an item, shown by its quoted title, still has an
 * unsent change. It reuses outboxText, so the wording matches what the row icon announces. Swiping
 * the sheet away and pressing the close button both call onDismiss, so the caller alone decides
 * whether the sheet stays open.
 */
package app.torvinia.nativeapp.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.torvinia.nativeapp.ui.theme.Spacing

/** Erklärt per Bottom Sheet, dass „[titel]“ noch nicht synchronisiert ist. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PendingOutboxSheet(pendingSync: Int, titel: String, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth()
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(bottom = Spacing.Screen.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
        ) {
            Text("„$titel“", style = MaterialTheme.typography.titleMedium)
            // outboxText gives null for any code other than the three pending states, so a synced
            // or unknown code reads "Synchronisiert" instead of leaving an empty line.
            Text(outboxText(pendingSync) ?: "Synchronisiert")
            Text(
                "Die Änderung wird automatisch gesendet, sobald eine Verbindung zum Server besteht.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // align works here because the button sits in the Column's scope; it moves only this
            // button to the end edge.
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) { Text("Schließen") }
        }
    }
}
