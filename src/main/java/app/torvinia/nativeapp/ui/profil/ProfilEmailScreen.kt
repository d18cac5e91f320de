/*
 * Form to request a new e-mail address. It shows the current address from model.me when that is
 * not blank, keeps the new value in rememberSaveable state and calls model.changeEmail with the
 * raw text. changeEmail gets no after callback, so the screen stays open afterwards; the outcome
 * reaches the user only through the actionState handed to ProfilUnterseite.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** E-Mail-Adresse ändern; die Änderung gilt erst nach Bestätigung über die Mail an die neue Adresse. */
@Composable
fun ProfilEmailScreen(
    onBack: () -> Unit,
    model: ProfilViewModel = hiltViewModel(),
) {
    val me by model.me.collectAsStateWithLifecycle()
    val actionState by model.actionState.collectAsStateWithLifecycle()
    var email by rememberSaveable { mutableStateOf("") }

    ProfilUnterseite(titel = "E-Mail ändern", onBack = onBack, actionState = actionState) {
        // takeIf drops a blank address, so a profile with an empty e-mail shows no line at all
        // rather than a bare "Aktuelle E-Mail: ".
        me?.email?.takeIf { it.isNotBlank() }?.let {
            Text("Aktuelle E-Mail: $it", style = MaterialTheme.typography.bodyMedium)
        }
        // The field starts empty, not with the current address, and every keystroke clears the
        // model's message.
        OutlinedTextField(
            value = email,
            onValueChange = { email = it; model.clearMessage() },
            label = { Text("Neue E-Mail") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            "Du bekommst eine Bestätigungs-Email an die neue Adresse. Erst nach dem Klick auf den Link darin gilt die neue Adresse.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.secondary,
        )
        // Only blankness is checked here; "abc" already enables the button, and format checks are
        // left to changeEmail.
        Button(
            onClick = { model.changeEmail(email) },
            enabled = !actionState.loading && email.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) { Text("E-Mail ändern") }
    }
}
