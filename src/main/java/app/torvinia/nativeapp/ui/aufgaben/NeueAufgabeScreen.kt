/*
 * Renders a scrollable form for creating, editing or copying a task, where every field is read
 * from the view model's state and every edit goes back through one of its handler methods, so the
 * screen keeps no form values of its own. Two effects link it to the caller: one asks the view
 * model to load an existing task when a prefill id is given, and one calls onSaved once the state
 * reports a finished save. The selected task type decides which fields are shown, and the form
 * mode decides the heading and the button text.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.torvinia.nativeapp.domain.model.Rhythmus
import app.torvinia.nativeapp.domain.model.Schwierigkeit
import app.torvinia.nativeapp.domain.model.TaskTyp
import app.torvinia.nativeapp.ui.components.DatePickerField
import app.torvinia.nativeapp.ui.components.FormSection
import app.torvinia.nativeapp.ui.theme.Spacing

/**
 * NeueAufgabeScreen — card form for creating, editing or copying a task.
 */
@Composable
fun NeueAufgabeScreen(
    onSaved: () -> Unit,
    prefillTaskId: String? = null,
    isEdit: Boolean = false,
    vm: NeueAufgabeViewModel = hiltViewModel(),
) {
    // Collects the view model's state flow only while the lifecycle is at least STARTED, and
    // recomposes the whole form on every new state.
    val uiState    by vm.state.collectAsStateWithLifecycle()

    // Notify caller after successful save
    LaunchedEffect(uiState.saved) {
        // The effect restarts only when the saved flag changes, so onSaved runs when it becomes
        // true, including right away if the screen is composed while it is already true.
        if (uiState.saved) onSaved()
    }

    // Prefill
    LaunchedEffect(prefillTaskId, isEdit) {
        // Keyed on both arguments, so the task is loaded on first composition and again whenever
        // the id or the edit flag changes; with a null id nothing is loaded and the form shows the
        // view model's current state.
        if (prefillTaskId != null) vm.prefillFrom(prefillTaskId, isEdit = isEdit)
    }

    // Remembered so the scroll position survives recomposition; the cards can be taller than the
    // screen, which is why the column scrolls.
    val scrollState = rememberScrollState()

    // The padding comes after verticalScroll in the modifier chain, so it applies to the scrolled
    // content and moves with it rather than staying fixed at the screen edge.
    Column(
        modifier             = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = Spacing.Screen.horizontalPadding)
            .padding(
                top    = Spacing.Screen.topPadding,
                bottom = Spacing.Screen.bottomPadding,
            ),
        verticalArrangement  = Arrangement.spacedBy(Spacing.Card.spacingBetween),
        horizontalAlignment  = Alignment.Start,
    ) {
        // ── Title ──────────────────────────────────────────────────
        val title = when (uiState.mode) {
            // This when has no else branch, so adding a FormMode value means updating both this
            // heading and the button label below.
            FormMode.EDIT   -> "Aufgabe bearbeiten"
            FormMode.COPY   -> "Aufgabe kopieren"
            FormMode.CREATE -> "Neue Aufgabe"
        }
        Text(text = title, style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.primary)

        // ── Card 1: Was? ───────────────────────────────────────────
        FormSection(title = "Was?") {
            OutlinedTextField(
                value = uiState.titel,
                onValueChange = vm::onTitelChange,
                label = { Text("Titel *") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = uiState.beschreibung,
                onValueChange = vm::onBeschreibungChange,
                label = { Text("Beschreibung") },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            // Typ chips
            val typen = listOf("Einmalig" to TaskTyp.REGULAR, "Wiederkehrend" to TaskTyp.RECURRING, "Strafaufgabe" to TaskTyp.PUNISHMENT)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per type; a chip is selected when the state's type matches, and tapping
                // it sends the new type, which then decides which fields the other cards show.
                typen.forEach { (label, typ) ->
                    FilterChip(
                        selected = uiState.taskTyp == typ,
                        onClick  = { vm.onTaskTyp(typ) },
                        label    = { Text(label) },
                    )
                }
            }
            // The reason field is shown only for punishment tasks.
            if (uiState.taskTyp == TaskTyp.PUNISHMENT) {
                OutlinedTextField(
                    value = uiState.strafGrund,
                    onValueChange = vm::onStrafGrund,
                    label = { Text("Strafgrund") },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }

        // ── Card 2: Wie schwer? ────────────────────────────────────
        FormSection(title = "Wie schwer?") {
            // Schwierigkeit chips
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per Schwierigkeit constant, in declaration order, labelled with the
                // constant's own label.
                Schwierigkeit.values().forEach { sw ->
                    FilterChip(
                        selected = uiState.schwierigkeit == sw,
                        onClick  = { vm.onSchwierigkeit(sw) },
                        label    = { Text(sw.label) },
                    )
                }
            }
            // In the points field below, the text is always rebuilt from the stored Int, and input
            // that does not parse becomes 0: clearing the field sends 0 and shows "0", "05" is
            // shown as "5", and a number too large for an Int also gives 0.
            Spacer(Modifier.height(8.dp))

            // Punkte
            OutlinedTextField(
                value         = uiState.punkteWert.toString(),
                onValueChange = {
                    vm.onPunkteWert(it.toIntOrNull() ?: 0)
                },
                label         = { Text("Punkteaufwand *") },
                modifier      = Modifier.fillMaxWidth(),
                singleLine    = true,
                keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                    keyboardType = androidx.compose.ui.text.input.KeyboardType.Number,
                ),
            )

            // Strafe (non-recurring only)
            if (uiState.taskTyp != TaskTyp.RECURRING) {
                // Shown for every type except RECURRING, so for REGULAR and PUNISHMENT; it parses
                // input the same way as the points field, so input that does not parse is stored
                // as 0.
                OutlinedTextField(
                    value         = uiState.strafePunkte.toString(),
                    onValueChange = { vm.onStrafePunkte(it.toIntOrNull() ?: 0) },
                    label         = { Text("Strafe (optional, -10 = Default)") },
                    modifier      = Modifier.fillMaxWidth(),
                    singleLine    = true,
                    keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                        keyboardType = androidx.compose.ui.text.input.KeyboardType.Number,
                    ),
                )
            }

            // Maßnahme (REGULAR only)
            if (uiState.taskTyp == TaskTyp.REGULAR) {
                // The free-text measure field exists only for REGULAR tasks and has a fixed height
                // of 80 dp.
                OutlinedTextField(
                    value         = uiState.massnahmeText,
                    onValueChange = vm::onMassnahmeText,
                    label         = { Text("Maßnahme (freiwillig)") },
                    modifier      = Modifier.fillMaxWidth().height(80.dp),
                )
            }
        }

        // ── Card 3: Wann? ──────────────────────────────────────────
        FormSection(title = "Wann?") {
            // The type is read once here for the rhythm check in this card.
            val taskTyp = uiState.taskTyp

            // Rhythmus — only for RECURRING
            if (taskTyp == TaskTyp.RECURRING) {
                // Rhythm chips appear only for recurring tasks, one per Rhythmus constant,
                // selected when it matches the state's rhythm.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Rhythmus.values().forEach { r ->
                        FilterChip(
                            selected = uiState.rhythmus == r,
                            onClick  = { vm.onRhythmus(r) },
                            label    = { Text(r.label) },
                        )
                    }
                }
                // This spacer sits inside the recurring branch, so other types get no extra gap
                // before the date field.
                Spacer(Modifier.height(8.dp))
            }

            // Fällig am — for all types
            DatePickerField(
                label        = "Fällig am *",
                valueMs      = uiState.faelligkeitMs,
                onValueChange = vm::onFaelligkeitDatum,
                modifier     = Modifier.fillMaxWidth(),
            )
        }

        // ── Card 4: Nachweis ───────────────────────────────────────
        FormSection(title = "Nachweis") {
            // Label and switch share one row; the label's weight of 1f takes up the free width and
            // pushes the switch to the end.
            Row(
                modifier              = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment      = Alignment.CenterVertically,
            ) {
                Text("Beweis erforderlich", modifier = Modifier.weight(1f))
                // The switch shows beweisPflicht and sends each toggle to the view model.
                Switch(
                    checked         = uiState.beweisPflicht,
                    onCheckedChange = vm::onBeweisPflicht,
                )
            }
        }

        // ── Error ──────────────────────────────────────────────────
        uiState.error?.let {
            // Shown only while the state holds an error message, directly above the save button.
            Text(text = it, color = MaterialTheme.colorScheme.error)
        }

        // ── Save ───────────────────────────────────────────────────
        Button(
            onClick  = { vm.submit() },
            modifier = Modifier.fillMaxWidth(),
            enabled  = !uiState.loading,
        ) {
            // While loading, the button is disabled and shows a spinner limited to 20 dp high
            // instead of its label, so submit cannot be tapped again until loading ends.
            if (uiState.loading) {
                CircularProgressIndicator(Modifier.height(20.dp))
            } else {
                // The label matches the form mode, in the same way as the heading at the top.
                val buttonText = when (uiState.mode) {
                    FormMode.EDIT   -> "Änderungen speichern"
                    FormMode.COPY   -> "Kopie erstellen"
                    FormMode.CREATE -> "Aufgabe erstellen"
                }
                Text(buttonText)
            }
        }
    }
}
