/*
 * Renders the form for creating or editing an idea entry and drives it entirely from the view
 * model's state. Each keystroke is passed to a view model handler, and the field shows whatever
 * text comes back in the state. The submit button calls the view model, and the screen leaves
 * through onBack once the state reports saved. A single error message is shown in one of two
 * places, depending on whether the title is blank.
 */
package app.torvinia.nativeapp.ui.ideen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.ui.theme.Spacing

/**
 * Create an idea. On success we invoke [onBack]. When [editIdeeId] is provided,
 * the screen pre-fills from that idea and edits instead of creating.
 */
@Composable
fun NeueIdeeScreen(
    onBack: () -> Unit,
    editIdeeId: String? = null,
    vm: NeueIdeeViewModel = hiltViewModel(),
) {
    // Every read of state below recomposes when the view model emits, and collection pauses while
    // the lifecycle is below STARTED.
    val state by vm.state.collectAsStateWithLifecycle()

    // Keyed on state.saved, so onBack runs once when saved turns true, not on every
    // recomposition. It runs again only if saved goes false and then true.
    LaunchedEffect(state.saved) {
        if (state.saved) onBack()
    }

    // Pre-fill when editing. Re-keyed on the id so navigating between edits works.
    LaunchedEffect(editIdeeId) { editIdeeId?.let { vm.prefillFrom(it) } }

    // verticalScroll is applied before the padding, so the padding scrolls with the content. This
    // keeps the 160dp description and the button reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Spacing.Screen.horizontalPadding)
            .padding(
                top = Spacing.Screen.topPadding,
                bottom = Spacing.Screen.bottomPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = if (state.isEdit) "Eintrag bearbeiten" else "Neuer Eintrag",
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.primary,
        )

        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The title is marked as an error only when an error exists and the title is blank.
            // For example, with title "   " the field turns red, while with title "Idee" the same
            // error moves below the fields.
            OutlinedTextField(
                value = state.titel,
                onValueChange = vm::onTitelChange,
                label = { Text("Titel") },
                isError = state.error != null && state.titel.isBlank(),
                supportingText = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The non-null assertion repeats the check it guards. The empty string
                        // keeps a slot on the left, so SpaceBetween still pushes the counter to
                        // the end.
                        Text(if (state.error != null && state.titel.isBlank()) state.error!! else "")
                        // The counter only displays the length and does not cut input here, so a
                        // 260-character title shows 260/250.
                        Text(
                            text = "${state.titel.length}/250",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // This field is not single-line, so at a fixed 160dp longer text scrolls inside it.
            OutlinedTextField(
                value = state.beschreibung,
                onValueChange = vm::onBeschreibungChange,
                label = { Text("Beschreibung") },
                supportingText = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // This Row uses End because no error text shares it.
                        Text("${state.beschreibung.length}/5000", style = MaterialTheme.typography.bodySmall)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
            )
        }

        // Errors not tied to an empty title are shown below the fields.
        if (state.error != null && state.titel.isNotBlank()) {
            // This condition is the complement of the title check, so any error appears in exactly
            // one of the two places.
            Text(state.error!!, color = MaterialTheme.colorScheme.error)
        }

        // Disabling the button while loading stops repeated submits from this button.
        Button(
            onClick = vm::submit,
            enabled = !state.loading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            if (state.loading) {
                // While loading, the spinner replaces the label.
                CircularProgressIndicator(modifier = Modifier.height(20.dp))
            } else {
                Text(if (state.isEdit) "Änderungen speichern" else "Eintrag erstellen")
            }
        }
    }
}
