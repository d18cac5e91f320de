/*
 * Lays out a legal text page: a top app bar with the title and a back arrow, above a scrolling
 * column that shows each heading-and-text pair in list order.
 */
package app.torvinia.nativeapp.ui.legal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.torvinia.nativeapp.ui.theme.Spacing

/** Rechtstext-Seite: Titelleiste mit Zurück und scrollbare Abschnitte (Überschrift to Text). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LegalScreen(title: String, sections: List<Pair<String, String>>, onBack: () -> Unit) {
    // Scaffold's inner padding is applied before verticalScroll, so the text starts below the top
    // bar; the paddings after the scroll sit inside the scrolled content and move with the text.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // This label lets screen readers announce the icon-only back button; the
                        // auto-mirrored arrow flips in right-to-left layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Zurück")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
        ) {
            // Each pair is split into heading and text; an empty list leaves just the bar over an
            // empty scroll area.
            sections.forEach { (heading, text) ->
                Text(heading, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
                // Body paragraphs get no color of their own, so only headings stand out in the
                // primary color.
                Text(text, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
