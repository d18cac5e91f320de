/*
 * Renders the login form from LoginViewModel state and forwards every input and button press to
 * the view model. The screen keeps only one piece of local state, the biometric error text. The
 * view model's state flow drives the fields, the error line and the loading lock on both login
 * buttons. Its success flag also drives navigation away through onLoginSuccess. Biometric login
 * builds a BiometricPrompt on each tap and hands its outcome to BiometricCallback, together with
 * the view model and the local error state.
 */
package app.torvinia.nativeapp.ui.auth

import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import app.torvinia.nativeapp.ui.theme.Spacing

/** Anmeldung: E-Mail/Passwort, Schnellzugang per Biometrie, Test-Accounts, Registrieren und Reset. */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onNavigateRegister: () -> Unit,
    onNavigateReset: () -> Unit,
    vm: LoginViewModel = hiltViewModel(),
) {
    val state = vm.state.collectAsState()
    // s is the snapshot for this composition, while state itself is passed on to LoginButtonLabel
    // and QuickLoginCardContent so they read the value themselves.
    val s = state.value
    val context = LocalContext.current
    // Remembered here rather than in the view model, so it lives only as long as this composition;
    // an empty string means no biometric message, which the isNotBlank check below relies on.
    val biometricError = remember { mutableStateOf("") }

    // Keyed on the success flag, so the effect reruns only when the flag changes; it also fires on
    // the first composition if success is already true.
    LaunchedEffect(s.success) { if (s.success) onLoginSuccess() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Spacing.Screen.horizontalPadding)
            .padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
    ) {
        Text("Anmelden", style = MaterialTheme.typography.headlineMedium)
        OutlinedTextField(
            value = s.email,
            onValueChange = vm::onEmailChange,
            label = { Text("E-Mail") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = s.password,
            onValueChange = vm::onPasswordChange,
            label = { Text("Passwort") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth(),
        )
        s.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Disabled while loading, so repeated taps cannot start a second login while one is
        // running.
        Button(
            onClick = vm::submit,
            enabled = !s.loading,
            modifier = Modifier.fillMaxWidth(),
        ) { LoginButtonLabel(state) }

        // Biometric quick login: only with a stored pair, a usable sensor and a valid session.
        if (!s.biometricSessionLost && vm.hasBiometricSession() && canUseBiometric(context)) {
            // Uses the same loading lock as the main button; its label shows the e-mail returned
            // by vm.biometricEmail.
            OutlinedButton(
                onClick = {
                    val activity = context as? FragmentActivity
                    if (activity == null) {
                        // BiometricPrompt needs a FragmentActivity as host, so any other context
                        // shows this message instead of a prompt.
                        biometricError.value = "Biometrie ist hier nicht verfügbar"
                    } else {
                        // The main-thread executor runs BiometricCallback's methods on the UI
                        // thread, the same thread that composes this screen and reads
                        // biometricError.
                        BiometricPrompt(
                            activity,
                            ContextCompat.getMainExecutor(context),
                            BiometricCallback(vm, biometricError),
                        ).authenticate(
                            BiometricPrompt.PromptInfo.Builder()
                                .setTitle("Anmelden")
                                .setLoginAuthenticators()
                                .build(),
                        )
                    }
                },
                enabled = !s.loading,
                modifier = Modifier.fillMaxWidth(),
            ) { SavedEmailLabel(vm.biometricEmail()) }
        }
        if (biometricError.value.isNotBlank()) {
            Text(biometricError.value, color = MaterialTheme.colorScheme.error)
        }

        TextButton(onClick = onNavigateRegister) { Text("Noch kein Konto? Registrieren") }
        TextButton(onClick = onNavigateReset) { Text("Passwort vergessen?") }

        // The card gets the view model and the state holder, not the snapshot s.
        Card(modifier = Modifier.fillMaxWidth()) { QuickLoginCardContent(vm, state) }
    }
}
