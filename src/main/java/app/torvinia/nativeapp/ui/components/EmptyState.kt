/*
 * Provides two empty-list placeholders: a bare centred column with a round text badge, and a card
 * with a vector icon. Both pass title and body to EmptyStateTexts. That function emits its two
 * Text elements straight into the caller's column, so they take that column's centring and tight
 * spacing.
 */
package app.torvinia.nativeapp.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.torvinia.nativeapp.ui.theme.Spacing

/** Zentrierter Leer-Hinweis einer Liste mit rundem Buchstaben-Badge. */
@Composable
fun EmptyState(title: String, message: String, iconText: String) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = Spacing.Section.gap),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
    ) {
        // A 56 dp circle in the primary container colour, with iconText centred in titleLarge.
        Box(
            Modifier.size(56.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
            contentAlignment = Alignment.Center,
        ) { Text(iconText, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onPrimaryContainer) }
        EmptyStateTexts(title, message)
    }
}

/** Leer-Hinweis als Karte mit Icon, Titel und Text. */
@Composable
fun EmptyStateCard(icon: ImageVector, title: String, body: String) {
    Card(Modifier.fillMaxWidth()) {
        Column(
            Modifier.fillMaxWidth().padding(Spacing.Card.innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
        ) {
            // A null contentDescription leaves the icon out of accessibility output, so the title
            // and body carry the meaning.
            Icon(icon, contentDescription = null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary)
            EmptyStateTexts(title, body)
        }
    }
}

@Composable
private fun EmptyStateTexts(title: String, body: String) {
    // textAlign centres the wrapped lines inside each Text, while the caller's horizontalAlignment
    // centres the Text itself.
    Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
    Text(body, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
}
