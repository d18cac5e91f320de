/*
 * Form to change the first name. The field is prefilled from model.me and capped at 60 characters,
 * and model.changeName receives the untrimmed text. No after callback is passed, so the screen
 * stays open.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** Anzeigename (Vorname) ändern: 2–60 Zeichen. */
@Composable
fun ProfilNameScreen(
    onBack: () -> Unit,
    model: ProfilViewModel = hiltViewModel(),
) {
    val me by model.me.collectAsStateWithLifecycle()
    val actionState by model.actionState.collectAsStateWithLifecycle()
    // Vorbelegt mit dem aktuellen Namen, sobald das Profil geladen ist.
    var name by rememberSaveable(me?.vorname) { mutableStateOf(me?.vorname.orEmpty()) }
    // The button checks the trimmed length, but the counter shows the raw one: " A " displays 3/60
    // yet leaves the button disabled, since its trimmed length is 1. Because vorname keys
    // rememberSaveable above, a change of the loaded name, such as null to "Anna", resets the
    // field and drops typed text.
    val laenge = name.trim().length

    ProfilUnterseite(titel = "Name ändern", onBack = onBack, actionState = actionState) {
        OutlinedTextField(
            value = name,
            onValueChange = { name = it.take(60); model.clearMessage() },
            label = { Text("Vorname") },
            supportingText = { Text("2–60 Zeichen (${name.length}/60)") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Button(
            onClick = { model.changeName(name) },
            enabled = !actionState.loading && laenge in 2..60,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Speichern") }
    }
}
