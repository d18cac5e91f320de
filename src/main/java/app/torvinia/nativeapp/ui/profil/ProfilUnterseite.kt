/*
 * Gives profile subpages a shared frame. A Scaffold with a back-arrow top bar wraps a scrolling
 * Column, which first renders the caller's content and then the status block for the given
 * ProfilActionState. ProfilUnterseite passes that same state to ProfilActionHinweis, which turns
 * its loading flag into a bar and its message and error texts into cards. Every padding and gap
 * comes from Spacing, so all subpages lay out alike.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.torvinia.nativeapp.ui.theme.Spacing

/** Gerüst der Profil-Unterseiten: Titelleiste mit Zurück, Inhalt, darunter Lade-/Info-/Fehlerzustand. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfilUnterseite(
    titel: String,
    onBack: () -> Unit,
    actionState: ProfilActionState,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Scaffold padding comes before verticalScroll, so the scrolling area starts below the top
    // bar. The horizontal and top/bottom paddings come after it, so they sit inside the scroll and
    // move with the content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(titel) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Zurück")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
        ) {
            content()
            // The status block comes after the content, so hints appear below the page's own
            // fields and scroll with them. Arrangement.spacedBy also puts the card gap between
            // them.
            ProfilActionHinweis(actionState)
        }
    }
}

/** Zeigt loading (Balken), message (Info-Karte) und error (Fehler-Karte) eines [ProfilActionState]. */
@Composable
internal fun ProfilActionHinweis(actionState: ProfilActionState) {
    // The three checks are independent. A state with loading, message and error all set shows the
    // bar, the info card and the error card in that order, while an empty state adds nothing.
    if (actionState.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
    actionState.message?.let {
        Card(Modifier.fillMaxWidth()) {
            Text(it, Modifier.padding(Spacing.Card.innerPadding), color = MaterialTheme.colorScheme.tertiary)
        }
    }
    actionState.error?.let {
        Card(
            Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
        ) {
            Text(it, Modifier.padding(Spacing.Card.innerPadding), color = MaterialTheme.colorScheme.onErrorContainer)
        }
    }
}
