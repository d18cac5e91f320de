/*
 * Form to end the bond with a written reason. The text is kept with rememberSaveable and capped at
 * 300 characters on input, and the button stays disabled until the text has 20 to 300 characters.
 * model.disconnectBond gets onBack as its after callback, and every edit clears the model's
 * message.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** Bond mit dem Partner trennen; Begründung 20–300 Zeichen. Nach Erfolg geht es zurück. */
@Composable
fun ProfilDisconnectScreen(
    onBack: () -> Unit,
    model: ProfilViewModel = hiltViewModel(),
) {
    val actionState by model.actionState.collectAsStateWithLifecycle()
    var grund by rememberSaveable { mutableStateOf("") }

    ProfilUnterseite(titel = "Bond trennen", onBack = onBack, actionState = actionState) {
        Text(
            "Die Verbindung zu deinem Partner wird beendet. Dein Partner sieht deine Begründung.",
            style = MaterialTheme.typography.bodyMedium,
        )
        // it.take(300) also cuts pasted text, so a 350-character paste keeps its first 300. That
        // makes the upper bound of 20..300 below always hold, leaving the 20-character minimum as
        // the real gate; spaces count toward it.
        OutlinedTextField(
            value = grund,
            onValueChange = { grund = it.take(300); model.clearMessage() },
            label = { Text("Begründung") },
            supportingText = { Text("20–300 Zeichen (${grund.length}/300)") },
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
        )
        // Also disabled while loading, which blocks a second tap while a request runs.
        Button(
            onClick = { model.disconnectBond(grund, after = onBack) },
            enabled = !actionState.loading && grund.length in 20..300,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Bond trennen") }
    }
}
