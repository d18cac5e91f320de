/*
 * Form to set a new password. The input is masked with PasswordVisualTransformation and kept in
 * rememberSaveable state, and model.changePassword is called with it once it has at least 8
 * characters.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** Neues Passwort setzen (mindestens 8 Zeichen). */
@Composable
fun ProfilPasswortScreen(
    onBack: () -> Unit,
    model: ProfilViewModel = hiltViewModel(),
) {
    val actionState by model.actionState.collectAsStateWithLifecycle()
    var passwort by rememberSaveable { mutableStateOf("") }

    ProfilUnterseite(titel = "Passwort ändern", onBack = onBack, actionState = actionState) {
        // KeyboardType.Password asks the keyboard for a password layout, and each edit clears the
        // model's message. Nothing caps the length here, unlike the name and disconnect fields.
        OutlinedTextField(
            value = passwort,
            onValueChange = { passwort = it; model.clearMessage() },
            label = { Text("Neues Passwort") },
            supportingText = { Text("Mindestens 8 Zeichen") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth(),
        )
        // length counts every character, spaces included, so eight spaces enable the button. No
        // after callback is passed, so the screen stays open after the call.
        Button(
            onClick = { model.changePassword(passwort) },
            enabled = !actionState.loading && passwort.length >= 8,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Passwort ändern") }
    }
}
