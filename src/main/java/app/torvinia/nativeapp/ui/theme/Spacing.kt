/*
 * Holds the fixed dp values screens share for outer padding, card padding and gaps, and section
 * spacing, grouped in nested objects so calls read as Spacing.Card.innerPadding.
 */
package app.torvinia.nativeapp.ui.theme

import androidx.compose.ui.unit.dp

/** Einheitliche Abstände der Screens, Karten und Abschnitte. */
object Spacing {
    object Screen {
        val horizontalPadding = 16.dp
        val topPadding = 16.dp
        val bottomPadding = 24.dp
        val verticalPadding = 16.dp
    }

    object Card {
        val innerPadding = 16.dp
        val spacingBetween = 16.dp
        val spacingTight = 8.dp
    }

    object Section {
        val gap = 24.dp
    }
}
