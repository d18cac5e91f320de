/*
 * Settings screen built on the shared ProfilViewModel. It collects actionState and themeMode,
 * shows a progress bar and message or error cards from actionState, and lets the user pick a theme
 * with three filter chips. Most of the other rows only invoke the navigation callbacks handed in
 * by the caller. Abmelden is the exception: it calls model.signOut with onLoggedOut as its after
 * argument. EinstellungenAbschnitt draws a section heading and EinstellungenZeile a full-width
 * tappable text row, optionally in the error colour.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.data.local.ThemeMode
import app.torvinia.nativeapp.ui.theme.Spacing

/** Einstellungen: Darstellung, Konto, Bond, Feedback, Rechtliches, Abmelden. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EinstellungenScreen(
    onBack: () -> Unit,
    onLoggedOut: () -> Unit,
    onOpenDatenschutz: () -> Unit,
    onOpenImpressum: () -> Unit,
    onOpenAgb: () -> Unit,
    onEditProfilName: () -> Unit,
    onEditProfilEmail: () -> Unit,
    onEditProfilPasswort: () -> Unit,
    onProfilFeedback: () -> Unit,
    onProfilDisconnect: () -> Unit,
    onProfilKontoLoeschen: () -> Unit,
    model: ProfilViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates made in the background appear once the screen is visible again.
    val actionState by model.actionState.collectAsStateWithLifecycle()
    // themeMode decides which chip below is selected; it is read from the same model instance that
    // receives the selection through onSelectTheme.
    val themeMode by model.themeMode.collectAsStateWithLifecycle()
    // Every selection is forwarded unchanged, even the mode already active.
    val onSelectTheme = remember(model) { SetThemeModeAction(model) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Einstellungen") },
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
            // loading, message and error are checked independently, so a state with both message
            // and error set shows both cards, message first.
            if (actionState.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            actionState.message?.let { text ->
                Card(Modifier.fillMaxWidth()) {
                    // Same padding as the error variant below; only the tertiary colour differs, so change
                    // both together.
                    Text(
                        text = text,
                        modifier = Modifier.padding(Spacing.Card.innerPadding),
                        color = MaterialTheme.colorScheme.tertiary,
                    )
                }
            }
            actionState.error?.let { text ->
                Card(
                    Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                ) {
                    // Material 3 pairs onErrorContainer with an errorContainer background, so this text stays
                    // legible only on such a surface.
                    Text(
                        text = text,
                        modifier = Modifier.padding(Spacing.Card.innerPadding),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                    )
                }
            }

            // Chip order follows the list: System, Hell, Dunkel. Tapping a chip does not mark it
            // selected by itself; selection follows only from themeMode as collected from the
            // model, so the highlight moves only once the model emits the new mode.
            EinstellungenAbschnitt("Darstellung")
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                listOf(ThemeMode.SYSTEM to "System", ThemeMode.LIGHT to "Hell", ThemeMode.DARK to "Dunkel").forEach { (mode, label) ->
                    FilterChip(
                        selected = themeMode == mode,
                        onClick = { onSelectTheme(mode) },
                        label = { Text(label) },
                    )
                }
            }

            // These rows do no work themselves; each only invokes the callback passed in by the
            // caller.
            EinstellungenAbschnitt("Konto")
            EinstellungenZeile("Name ändern", onEditProfilName)
            EinstellungenZeile("E-Mail ändern", onEditProfilEmail)
            EinstellungenZeile("Passwort ändern", onEditProfilPasswort)

            EinstellungenAbschnitt("Bond & Feedback")
            EinstellungenZeile("Feedback senden", onProfilFeedback)
            // The error colour marks Bond trennen as destructive, but the row still only invokes
            // onProfilDisconnect.
            EinstellungenZeile("Bond trennen", onProfilDisconnect, MaterialTheme.colorScheme.error)

            EinstellungenAbschnitt("Rechtliches")
            EinstellungenZeile("Datenschutz", onOpenDatenschutz)
            EinstellungenZeile("Impressum", onOpenImpressum)
            EinstellungenZeile("AGB", onOpenAgb)

            // The divider separates the account-ending actions from the section rows above.
            HorizontalDivider()
            EinstellungenZeile("Konto löschen", onProfilKontoLoeschen, MaterialTheme.colorScheme.error)
            // Disabled while actionState.loading, so sign-out cannot start during a running
            // action; the Konto löschen row above is not disabled while loading.
            OutlinedButton(
                onClick = { model.signOut(after = onLoggedOut) },
                enabled = !actionState.loading,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Abmelden") }
        }
    }
}

/**
 * Section heading in titleMedium and the primary colour; it is only a Text, with no heading
 * semantics and no click handling.
 */
@Composable
private fun EinstellungenAbschnitt(titel: String) {
    Text(titel, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
}

/**
 * clickable sits before the vertical padding in the modifier chain, so the padded area is part of
 * the touch target. The default Color.Unspecified lets Text fall back to the style and content
 * colour; callers pass colorScheme.error for destructive rows.
 */
@Composable
private fun EinstellungenZeile(text: String, onClick: () -> Unit, color: Color = Color.Unspecified) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Spacing.Card.spacingTight),
        style = MaterialTheme.typography.bodyLarge,
        color = color,
    )
}
