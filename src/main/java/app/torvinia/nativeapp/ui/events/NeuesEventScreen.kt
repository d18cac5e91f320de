/*
 * Shows a form for proposing a new event. The form reads one state object from the view model and
 * sends every edit back through that model's change handlers, so the view model holds all form
 * data. An AI card takes a URL or free text and asks the view model to prefill the fields. The
 * main button calls submit, and when state.saved becomes true the screen calls onBack. Each button
 * is disabled while its own request runs, so a second tap cannot start it again.
 */
package app.torvinia.nativeapp.ui.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.ui.components.DatePickerField
import app.torvinia.nativeapp.ui.components.FormSection
import app.torvinia.nativeapp.ui.theme.Spacing

/**
 * vm defaults to the Hilt-provided view model for this navigation destination, and onBack is the
 * only way this screen leaves after a successful save.
 */
@Composable
fun NeuesEventScreen(
    onBack: () -> Unit,
    vm: NeuesEventViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // whole form below.
    val state by vm.state.collectAsStateWithLifecycle()

    // Keyed on saved, so onBack runs once each time saved turns true. It runs again if this
    // screen re-enters composition while saved is still true, because the effect restarts.
    LaunchedEffect(state.saved) { if (state.saved) onBack() }

    // verticalScroll comes before padding, so the padding sits inside the scrolled content and
    // scrolls with it rather than staying fixed at the edges.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = Spacing.Screen.horizontalPadding)
            .padding(
                top = Spacing.Screen.topPadding,
                bottom = Spacing.Screen.bottomPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
    ) {
        Text("Neuer Event", style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.primary)

        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer)) {
            Column(modifier = Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                Text(
                    "URL oder Beschreibung einfügen — KI füllt Datum, Uhrzeit, Ort und Titel automatisch aus.",
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // KeyboardType.Uri only changes the on-screen keyboard layout, so plain
                // descriptive text is still accepted, and the fixed 96.dp height gives room for
                // several lines.
                OutlinedTextField(
                    value = state.aiInput, onValueChange = vm::onAiInputChange,
                    label = { Text("URL oder Text") },
                    modifier = Modifier.fillMaxWidth().height(96.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                )
                // The button is enabled only when the input has a non-blank character and no AI
                // request is running, so input of three spaces leaves it disabled.
                OutlinedButton(
                    onClick = { vm.summarizeWithAI() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.aiInput.isNotBlank() && !state.aiLoading,
                ) {
                    // While loading, the spinner replaces the label inside the full-width button,
                    // so the button's width does not change.
                    if (state.aiLoading) CircularProgressIndicator(modifier = Modifier.height(18.dp))
                    else Text("Mit KI vorausfüllen")
                }
                // The error and the applied hint are shown independently, so both appear if both
                // are non-null.
                state.aiError?.let {
                    Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
                state.aiAppliedHint?.let {
                    Text(it, color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.bodySmall)
                }
            }
        }

        FormSection(title = "Was?") {
            OutlinedTextField(
                value = state.titel, onValueChange = vm::onTitelChange,
                label = { Text("Titel *") }, modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            OutlinedTextField(
                value = state.beschreibung, onValueChange = vm::onBeschreibungChange,
                label = { Text("Beschreibung") }, modifier = Modifier.fillMaxWidth().height(96.dp),
            )
        }

        FormSection(title = "Wann?") {
            // The date is held in milliseconds and edited through the picker, not typed as text.
            DatePickerField(
                label = "Datum *", valueMs = state.datumMs,
                onValueChange = vm::onDatumChange, modifier = Modifier.fillMaxWidth(),
            )
            // The time is a free-text field, and this screen does not check its format.
            OutlinedTextField(
                value = state.uhrzeit, onValueChange = vm::onUhrzeitChange,
                label = { Text("Uhrzeit (z.B. 10:00) *") }, modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }

        FormSection(title = "Wo?") {
            OutlinedTextField(
                value = state.ort, onValueChange = vm::onOrtChange,
                label = { Text("Ort (Stadt) *") }, modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            OutlinedTextField(
                value = state.url, onValueChange = vm::onUrlChange,
                label = { Text("URL / Website") }, modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }

        // The submit error is shown just above the button that triggered it.
        state.error?.let {
            Text(it, color = MaterialTheme.colorScheme.error)
        }
        // Only the loading flag and a non-blank title decide whether the button is enabled here,
        // and a second submit is blocked while one is running.
        Button(
            onClick = { vm.submit() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.loading && state.titel.isNotBlank(),
        ) {
            if (state.loading) CircularProgressIndicator(modifier = Modifier.height(20.dp))
            else Text("Event vorschlagen")
        }
    }
}
