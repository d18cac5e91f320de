/*
 * Wraps caller-supplied form fields in a full-width card headed by a title in the primary color,
 * and stacks the title and the fields in one padded column.
 */
package app.torvinia.nativeapp.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.torvinia.nativeapp.ui.theme.Spacing

/** Karte mit Überschrift, die mehrere Formularfelder untereinander stapelt. */
@Composable
fun FormSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        // The padding sits inside the card, so the card's edge stays flush with its parent while
        // the title and fields are inset.
        Column(
            Modifier.fillMaxWidth().padding(Spacing.Card.innerPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
            // The fields run in this Column's scope, so each gets the same tight gap as the title
            // and can use weight or align.
            content()
        }
    }
}
