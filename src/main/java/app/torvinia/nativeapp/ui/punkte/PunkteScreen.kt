/*
 * Renders the points screen from PunkteViewModel's state. While loading, only a centred spinner
 * shows; otherwise a lazy list holds a summary card, the navigation buttons, a history heading and
 * one card per PunktEintragEntity. Each row gets its task title by looking up the entry's taskId
 * in state.taskTitel, and grundLabel turns the entry's PunktGrund into its German label. Only a
 * state whose rolle is DOM shows the button for manual points, and both navigation callbacks come
 * from the caller.
 */
package app.torvinia.nativeapp.ui.punkte

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.data.local.entity.PunktEintragEntity
import app.torvinia.nativeapp.domain.model.PunktGrund
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.ui.theme.Spacing
import app.torvinia.nativeapp.ui.util.DateUtil

/** Punktestand und Verlauf der aktiven Dynamik. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PunkteScreen(
    onBelohnungen: () -> Unit,
    onPunkteVergeben: () -> Unit,
    vm: PunkteViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates made while the screen is in the background show once it is visible again.
    val state by vm.state.collectAsStateWithLifecycle()
    val isDom = state.rolle == Rolle.DOM

    Scaffold(topBar = { TopAppBar(title = { Text("Punkte") }) }) { padding ->
        if (state.loading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Returning from the Scaffold content lambda skips the list entirely, so no list item
            // is composed until loading turns false.
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = Spacing.Screen.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
        ) {
            item {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(Spacing.Card.innerPadding)) {
                        val p = state.punkte
                        // Without a points row, only the placeholder line shows, but the weekly
                        // sum and the entry count below are printed in both cases.
                        if (p == null) {
                            Text("Noch keine Punkte")
                        } else {
                            Text("Punkte des Sub: ${p.subGesamtpunkte}", style = MaterialTheme.typography.titleLarge)
                            Text("Verfügbar für den Dom: ${p.domVerfuegbarePunkte}")
                            Text("Dom diese Woche: ${p.domPunkteDieseWoche}")
                            Text("Letzter Reset: ${DateUtil.formatDatum(p.letzterReset)}")
                        }
                        Text("Diese Woche: ${state.wochenSumme}")
                        Text("Einträge: ${state.anzahlEintraege}")
                    }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                    Button(onClick = onBelohnungen) { Text("Belohnungen") }
                    // Any role other than DOM hides manual awarding, while the rewards button
                    // shows for everyone.
                    if (isDom) OutlinedButton(onClick = onPunkteVergeben) { Text("Punkte manuell vergeben") }
                }
            }
            item { Text("Verlauf", style = MaterialTheme.typography.titleMedium) }
            if (state.eintraege.isEmpty()) item { Text("Noch keine Einträge") }
            // Rows are keyed by entry id so Compose keeps each row tied to its entry when the list
            // changes. An entry without taskId, or whose taskId has no key in taskTitel, gets a
            // null title and shows no title line.
            items(state.eintraege, key = { it.id }) { e -> PunktEintragRow(e, e.taskId?.let { state.taskTitel[it] }) }
        }
    }
}

@Composable
private fun PunktEintragRow(e: PunktEintragEntity, taskTitel: String?) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Spacing.Card.innerPadding)) {
            Row {
                Text(grundLabel(e.grund), modifier = Modifier.weight(1f))
                // Positive amounts get an explicit plus and negatives already carry their minus: 5
                // prints "+5", -3 prints "-3" and 0 prints "0". Only negative amounts use the
                // error colour; zero uses primary.
                Text(
                    if (e.punkte > 0) "+${e.punkte}" else "${e.punkte}",
                    color = if (e.punkte < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                )
            }
            taskTitel?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            e.kommentar?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            Text(DateUtil.formatDatum(e.erstelltAm), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The when has no else branch, so a new PunktGrund value stops this from compiling until it gets a
 * label.
 */
private fun grundLabel(g: PunktGrund): String = when (g) {
    PunktGrund.TASK_COMPLETED -> "Aufgabe erledigt"
    PunktGrund.MANUAL_REWARD -> "Manuell vergeben"
    PunktGrund.MANUAL_PENALTY -> "Manuell abgezogen"
    PunktGrund.RECURRING_MISSED -> "Wiederkehrende Aufgabe verpasst"
    PunktGrund.REWARD_REDEEMED -> "Belohnung eingelöst"
    PunktGrund.STRAFE -> "Strafe"
    PunktGrund.STRAFE_RUECKBUCHUNG -> "Strafe zurückgebucht"
}
