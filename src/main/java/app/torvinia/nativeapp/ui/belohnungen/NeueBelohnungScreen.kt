/*
 * Renders a Compose form for creating a reward whose values all come from NeueBelohnungViewModel's
 * state. Each field edit and the submit tap go back to the view model, and the screen only
 * re-renders what the state then says. Once the state reports saved, the caller's onSaved callback
 * runs, so leaving the screen depends on the view model setting that flag.
 */
package app.torvinia.nativeapp.ui.belohnungen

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.torvinia.nativeapp.ui.components.FormSection
import app.torvinia.nativeapp.ui.theme.Spacing

@Composable
fun NeueBelohnungScreen(
    onSaved: () -> Unit,
    vm: NeueBelohnungViewModel = hiltViewModel(),
) {
    // The State wrapper is kept and `.value` is read at each use, so every read reflects the
    // latest state while the screen's lifecycle is at least STARTED.
    val state = vm.state.collectAsStateWithLifecycle()

    // Keying on saved restarts the effect only when the flag changes, and the check inside stops
    // onSaved from firing on the first composition or when saved flips back to false.
    LaunchedEffect(state.value.saved) {
        if (state.value.saved) onSaved()
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = Spacing.Screen.horizontalPadding,
                ).padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Neue Belohnung",
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.primary,
        )

        FormSection(title = "Was?") {
            OutlinedTextField(
                value = state.value.titel,
                onValueChange = vm::onTitelChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Titel") },
                singleLine = true,
            )
            OutlinedTextField(
                value = state.value.beschreibung,
                onValueChange = vm::onBeschreibungChange,
                modifier = Modifier.fillMaxWidth().height(96.dp),
                label = { Text("Beschreibung") },
                singleLine = false,
            )
        }

        FormSection(title = "Kosten") {
            // A cost of 0 is shown as an empty field so the user can clear it. Non-digits are
            // stripped, so "1a2" becomes 12 and "" becomes 0. A digit string too large for Int
            // makes toIntOrNull return null, so "9999999999" also becomes 0.
            OutlinedTextField(
                value = if (state.value.punkteKosten == 0) "" else state.value.punkteKosten.toString(),
                onValueChange = { raw ->
                    val filtered = raw.filter { it.isDigit() }
                    vm.onPunkteKostenChange(filtered.toIntOrNull() ?: 0)
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Punkte") },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                singleLine = true,
            )
        }

        // The error line appears only while the state holds a non-null message.
        state.value.error?.let { err ->
            Text(text = err, color = MaterialTheme.colorScheme.error)
        }

        // The button is enabled only when no save is running, the title has a non-space character
        // and the cost is above 0. For example, title "  " or cost 0 keeps it disabled, which also
        // blocks a second submit while loading.
        Button(
            onClick = { vm.submit() },
            enabled = !state.value.loading && state.value.titel.isNotBlank() && state.value.punkteKosten > 0,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // While loading, a spinner sized to the 20.dp text height replaces the label.
            if (state.value.loading) {
                CircularProgressIndicator(modifier = Modifier.height(20.dp))
            } else {
                Text("Belohnung anlegen")
            }
        }
    }
}
