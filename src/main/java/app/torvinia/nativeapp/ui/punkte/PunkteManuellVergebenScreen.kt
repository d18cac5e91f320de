/*
 * Compose screen for manually crediting or deducting points. The amount, reason and mode are held
 * as local remembered state, while loading, error and saved flags come from PunkteViewModel's
 * state. Pressing save signs the amount by the chosen mode and calls grantPunkte. When grantSaved
 * turns true, the effect calls onSaved to leave the screen. The back arrow calls the same onSaved
 * callback.
 */
package app.torvinia.nativeapp.ui.punkte

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.torvinia.nativeapp.ui.components.FormSection
import app.torvinia.nativeapp.ui.theme.Spacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PunkteManuellVergebenScreen(
    onSaved: () -> Unit,
    model: PunkteViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness. Only grantSaved, grantError and grantLoading are read
    // from it.
    val state by model.state.collectAsStateWithLifecycle()
    // Kept as text so the field can be empty. The input filter limits it to at most three digits,
    // so it parses to 0..999, and an empty string yields null, treated as 0.
    var amount by remember { mutableStateOf("") }
    var begruendung by remember { mutableStateOf("") }
    // Only the two chips write this, so it is always "plus" or "minus". The save handler negates
    // the amount for anything other than "plus".
    var modus by remember { mutableStateOf("plus") }

    // Keyed on grantSaved, so it reruns only when that flag changes, and navigates only when the
    // new value is true.
    LaunchedEffect(state.grantSaved) {
        if (state.grantSaved) onSaved()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Punkte manuell vergeben") },
                navigationIcon = {
                    IconButton(onClick = onSaved) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Zurück",
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    titleContentColor = MaterialTheme.colorScheme.primary,
                ),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(
                    top = Spacing.Screen.topPadding,
                    bottom = Spacing.Screen.bottomPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
        ) {
            FormSection(title = "Aktion") {
                // Both chips get weight 1f, so they split the row width equally. Exactly one of
                // them is selected at a time.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    FilterChip(
                        selected = modus == "plus",
                        onClick = { modus = "plus" },
                        label = { Text("Gutschreiben (+)") },
                        modifier = Modifier.weight(1f),
                    )
                    FilterChip(
                        selected = modus == "minus",
                        onClick = { modus = "minus" },
                        label = { Text("Abziehen (−)") },
                        modifier = Modifier.weight(1f),
                    )
                }
            }

            FormSection(title = "Punktzahl") {
                // The Number keyboard is only a hint, so the filter drops every non-digit,
                // including pasted signs or separators, and keeps the first three digits. Pasting
                // "-1234" leaves "123". The sign comes from the mode instead.
                OutlinedTextField(
                    value = amount,
                    onValueChange = { input ->
                        amount = input.filter { it.isDigit() }.take(3)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Punkte") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }

            FormSection(title = "Begründung") {
                // The reason is cut to 200 characters, and the fixed 96dp height leaves room for
                // several lines.
                OutlinedTextField(
                    value = begruendung,
                    onValueChange = { begruendung = it.take(200) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(96.dp),
                    label = { Text("Begründung (optional)") },
                )
            }

            // The error text is shown only while the view model reports a non-null grantError.
            state.grantError?.let { err ->
                Text(
                    text = err,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(Modifier.height(8.dp))

            // The button is enabled only when no grant is loading and the amount parses above
            // zero, for example "007" becomes 7, while "000" or an empty field keeps it disabled.
            // The click handler repeats the positive check before calling the model.
            Button(
                onClick = {
                    val pointsValue = amount.toIntOrNull() ?: 0
                    if (pointsValue > 0) {
                        // In "minus" mode, an amount of "25" is sent as -25, and in "plus" mode it
                        // is sent as 25.
                        val finalPoints = if (modus == "plus") pointsValue else -pointsValue
                        // An empty or whitespace-only reason is passed as null instead of a blank
                        // string.
                        model.grantPunkte(finalPoints, begruendung.ifBlank { null })
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.grantLoading && (amount.toIntOrNull() ?: 0) > 0,
            ) {
                // While loading, a spinner replaces the label. The button is also disabled then,
                // so it cannot submit a second grant meanwhile.
                if (state.grantLoading) {
                    CircularProgressIndicator(modifier = Modifier.height(20.dp))
                } else {
                    Text("Speichern")
                }
            }
        }
    }
}
