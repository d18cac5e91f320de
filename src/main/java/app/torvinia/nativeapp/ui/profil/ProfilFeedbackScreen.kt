/*
 * Feedback form: a chip row picks one FeedbackKategorie, a multi-line field holds the text, and
 * the button calls model.sendFeedback with the category's constant name and the text. Both values
 * survive recreation through rememberSaveable, and the category starts at general.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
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
import app.torvinia.nativeapp.domain.model.FeedbackKategorie
import app.torvinia.nativeapp.ui.theme.Spacing

/** Feedback an das Team: Kategorie wählen, Text schreiben, senden. */
@Composable
fun ProfilFeedbackScreen(
    onBack: () -> Unit,
    model: ProfilViewModel = hiltViewModel(),
) {
    val actionState by model.actionState.collectAsStateWithLifecycle()
    var kategorie by rememberSaveable { mutableStateOf(FeedbackKategorie.general) }
    var text by rememberSaveable { mutableStateOf("") }

    ProfilUnterseite(titel = "Feedback", onBack = onBack, actionState = actionState) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            // One chip per enum entry, in declaration order. The when below has no else branch, so
            // adding a FeedbackKategorie constant fails to compile until it gets a German label
            // here.
            FeedbackKategorie.entries.forEach { k ->
                FilterChip(
                    selected = kategorie == k,
                    onClick = { kategorie = k },
                    label = {
                        Text(
                            when (k) {
                                FeedbackKategorie.bug -> "Fehler"
                                FeedbackKategorie.improvement -> "Verbesserung"
                                FeedbackKategorie.general -> "Allgemein"
                            },
                        )
                    },
                )
            }
        }
        // Editing the text clears the model's message; changing the category does not.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it; model.clearMessage() },
            label = { Text("Dein Feedback") },
            modifier = Modifier.fillMaxWidth().heightIn(min = 140.dp),
        )
        // kategorie.name is the enum constant's name, so the category is sent as "bug",
        // "improvement" or "general", not as the German label. No after callback is passed and
        // nothing here clears the text, so the screen and its input stay in place after sending.
        Button(
            onClick = { model.sendFeedback(kategorie.name, text) },
            enabled = !actionState.loading && text.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Senden") }
    }
}
