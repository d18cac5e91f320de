/*
 * Shows a date as read-only text and opens a Material 3 date picker dialog when the field is
 * tapped. A remembered interaction source feeds press releases into the local open flag. The
 * confirm button passes the picked UTC-midnight millis to onValueChange; the field never changes
 * its own value.
 */
package app.torvinia.nativeapp.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.torvinia.nativeapp.ui.util.DateUtil

/**
 * Schreibgeschütztes Datumsfeld; Antippen öffnet den Kalender. [valueMs] und der Wert an
 * [onValueChange] sind UTC-Mitternacht in Epoch-Ms (DateUtil-Konvention, wie der M3-DatePicker).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerField(label: String, valueMs: Long?, onValueChange: (Long) -> Unit, modifier: Modifier = Modifier) {
    var open by remember { mutableStateOf(false) }
    val interaction = remember { MutableInteractionSource() }
    // OutlinedTextField offers no click callback, so press releases are watched on its interaction
    // source. The effect is keyed on the remembered source, so its collector starts once.
    LaunchedEffect(interaction) {
        interaction.interactions.collect { if (it is PressInteraction.Release) open = true }
    }
    // A null value shows as an empty field; readOnly blocks typing, so onValueChange can be a
    // no-op.
    OutlinedTextField(
        value = valueMs?.let(DateUtil::formatDatum).orEmpty(),
        onValueChange = {},
        readOnly = true,
        label = { Text(label) },
        trailingIcon = { Icon(Icons.Outlined.CalendarMonth, contentDescription = "Datum wählen") },
        interactionSource = interaction,
        modifier = modifier,
    )
    if (open) {
        // Because it is created inside the if, the picker state is dropped on close and rebuilt
        // from valueMs on the next open, so an unconfirmed selection is discarded.
        val state = rememberDatePickerState(initialSelectedDateMillis = valueMs)
        // OK with no day selected closes the dialog without calling onValueChange; an outside tap,
        // back or Abbrechen only closes it.
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = { state.selectedDateMillis?.let(onValueChange); open = false }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { open = false }) { Text("Abbrechen") } },
        ) { DatePicker(state) }
    }
}
