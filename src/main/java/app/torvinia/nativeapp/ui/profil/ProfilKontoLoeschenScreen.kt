/*
 * Account deletion screen: a warning text and a confirmation checkbox gate the destructive button,
 * which calls model.deleteAccount with onLoggedOut as its after callback. onBack is only handed to
 * ProfilUnterseite. The checkbox state is kept with rememberSaveable, so it survives recreation.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** Konto endgültig löschen; erst nach Bestätigung. Nach Erfolg wird abgemeldet. */
@Composable
fun ProfilKontoLoeschenScreen(
    onLoggedOut: () -> Unit,
    onBack: () -> Unit,
    model: ProfilViewModel = hiltViewModel(),
) {
    val actionState by model.actionState.collectAsStateWithLifecycle()
    var bestaetigt by rememberSaveable { mutableStateOf(false) }

    ProfilUnterseite(titel = "Konto löschen", onBack = onBack, actionState = actionState) {
        Text(
            "Dein Konto und alle zugehörigen Daten (Bond, Aufgaben, Punkte, Belohnungen, Events, Ideen) werden endgültig gelöscht. Das kann nicht rückgängig gemacht werden.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.error,
        )
        // Only the checkbox toggles; tapping the text beside it does nothing, because the Row has
        // no click handler.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = bestaetigt, onCheckedChange = { bestaetigt = it })
            Text("Ich verstehe, dass das endgültig ist.")
        }
        // Enabled only while the box is ticked and nothing is loading. Unticking the box disables
        // the button again, and a tap during a running request is impossible because the button is
        // disabled.
        Button(
            onClick = { model.deleteAccount(after = onLoggedOut) },
            enabled = !actionState.loading && bestaetigt,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Konto endgültig löschen") }
    }
}
