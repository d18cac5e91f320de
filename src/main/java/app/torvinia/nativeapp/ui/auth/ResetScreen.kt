/*
 * Shows the reset form for ResetViewModel: one e-mail field, an error line, a confirmation line
 * and the send button. All logic lives in the view model; the screen only mirrors error, sent and
 * loading, and forwards edits and taps. Unlike the register screen, the column has no vertical
 * scroll, so content taller than the screen cannot be scrolled into view.
 */
package app.torvinia.nativeapp.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.torvinia.nativeapp.ui.theme.Spacing

/** Passwort zurücksetzen: E-Mail eingeben, Link anfordern. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResetScreen(
    onUp: () -> Unit,
    vm: ResetViewModel = hiltViewModel(),
) {
    // Reading through the by delegate recomposes the screen whenever the view model emits a new
    // ResetUiState.
    val state by vm.state.collectAsState()

    // The Scaffold's inner padding is applied first, so the column starts below the top app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Passwort vergessen") },
                navigationIcon = {
                    IconButton(onClick = onUp) {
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
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
        ) {
            Text("Wir senden dir einen Link zum Zurücksetzen deines Passworts.")
            OutlinedTextField(
                value = state.email,
                onValueChange = vm::onEmailChange,
                label = { Text("E-Mail") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth(),
            )
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The confirmation stays until the e-mail is edited, because onEmailChange resets
            // sent; a repeat submit leaves it visible while loading.
            if (state.sent) Text("Link gesendet. Bitte prüfe dein Postfach.", color = MaterialTheme.colorScheme.primary)
            // The button stays enabled after sending, so the same address can request another
            // link; it is locked only while a request runs.
            Button(
                onClick = vm::submit,
                enabled = !state.loading,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (state.loading) "Wird gesendet…" else "Link senden") }
        }
    }
}
