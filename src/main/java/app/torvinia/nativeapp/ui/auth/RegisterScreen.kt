/*
 * Shows the sign-up form for RegisterViewModel and switches to a confirmation view once the view
 * model reports registered. Fields and role chips write straight into the view model, which clears
 * any error on each edit. Validation and the sign-up call happen only in vm.submit. After
 * registration every input is disabled, and the submit button is replaced by a resend button plus
 * a button that calls onRegistered. The info and error lines show the latest result of either
 * action.
 */
package app.torvinia.nativeapp.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import app.torvinia.nativeapp.R
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.ui.theme.Spacing

/** Registrierung: Vorname, Rolle, E-Mail, Passwort; danach Hinweis auf die Bestätigungs-Mail. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterScreen(
    onRegistered: () -> Unit,
    onUp: () -> Unit,
    vm: RegisterViewModel = hiltViewModel(),
) {
    // Because of the by delegate, each read of state below reads the collected value, so any new
    // emission from the flow recomposes this screen.
    val state by vm.state.collectAsState()
    val context = LocalContext.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Registrieren") },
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
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
        ) {
            // Every input takes enabled = !state.registered, which freezes the submitted values
            // once sign-up succeeds; the resend action below reads the e-mail from that frozen
            // state.
            OutlinedTextField(
                value = state.vorname,
                onValueChange = vm::onVornameChange,
                label = { Text("Vorname") },
                singleLine = true,
                enabled = !state.registered,
                modifier = Modifier.fillMaxWidth(),
            )
            Text("Rolle", style = MaterialTheme.typography.labelLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                // One chip is shown per Rolle entry, in declaration order. A chip is selected by
                // an equality check against state.rolle, so while rolle is null no chip is
                // selected. Only DOM gets the label Dom; every other entry is labelled Sub.
                Rolle.entries.forEach { rolle ->
                    FilterChip(
                        selected = state.rolle == rolle,
                        onClick = { vm.onRolleChange(rolle) },
                        label = { Text(if (rolle == Rolle.DOM) "Dom" else "Sub") },
                        enabled = !state.registered,
                    )
                }
            }
            OutlinedTextField(
                value = state.email,
                onValueChange = vm::onEmailChange,
                label = { Text("E-Mail") },
                singleLine = true,
                enabled = !state.registered,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = state.password,
                onValueChange = vm::onPasswordChange,
                label = { Text("Passwort") },
                singleLine = true,
                enabled = !state.registered,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth(),
            )
            // Each line appears only while its field is non-null, and the two are not mutually
            // exclusive here.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            state.info?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            // Before registration the only action is submit, disabled while loading; the same flag
            // switches the label to the sending text.
            if (!state.registered) {
                Button(
                    onClick = vm::submit,
                    enabled = !state.loading,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(if (state.loading) "Wird gesendet…" else "Registrieren") }
            } else {
                Text("Bitte bestätige deine E-Mail-Adresse und melde dich dann an.")
                // The backend URL and anon key are read from string resources at click time and
                // passed to vm.resend, which hands them to AuthRepository.resendSignupEmail.
                OutlinedButton(
                    onClick = {
                        vm.resend(
                            context.getString(R.string.supabase_url),
                            context.getString(R.string.supabase_anon_key),
                        )
                    },
                    enabled = !state.loading,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Mail erneut senden") }
                // Navigation is left to the caller, and this button is not tied to loading, so it
                // works even while a resend is running.
                Button(onClick = onRegistered, modifier = Modifier.fillMaxWidth()) { Text("Zur Anmeldung") }
            }
        }
    }
}
