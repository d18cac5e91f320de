/*
 * Shows the task list for both roles from AufgabenViewModel state. Filter chips drive
 * vm.setFilter, a banner links to active punishments, and the list sits in a pull-to-refresh box
 * that calls vm.refresh. The role decides whether the add button, the Papierkorb filter and the
 * DOM hint text appear. The helpers map filters, statuses, difficulties and rhythms to German
 * labels, render the empty state, and draw one card per task with overdue marking and a long-press
 * sheet for entries not yet synced.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.ChecklistRtl
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.domain.model.Rhythmus
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.domain.model.Schwierigkeit
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.ui.components.EmptyStateCard
import app.torvinia.nativeapp.ui.components.OutboxStateIcon
import app.torvinia.nativeapp.ui.components.PendingOutboxSheet
import app.torvinia.nativeapp.ui.theme.Spacing
import app.torvinia.nativeapp.ui.util.DateUtil

/** Aufgabenliste mit Filter-Chips, Strafen-Banner und Pull-to-Refresh. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AufgabenScreen(
    onNeuAufgabe: () -> Unit,
    onOpenDetail: (String) -> Unit,
    onOpenStrafen: () -> Unit,
    initialFilter: AufgabenFilter? = null,
    vm: AufgabenViewModel = hiltViewModel(),
) {
    val state = vm.state.collectAsStateWithLifecycle()
    // Only Rolle.DOM counts here; any other role value gets the restricted view.
    val isDom = state.value.rolle == Rolle.DOM
    // Runs when initialFilter changes and applies only a non-null value, so a filter passed in by
    // the caller wins on entry, but later chip taps are kept until the argument changes.
    LaunchedEffect(initialFilter) { initialFilter?.let(vm::setFilter) }

    Scaffold(
        floatingActionButton = {
            if (isDom) FloatingActionButton(onClick = onNeuAufgabe) { Icon(Icons.Default.Add, "Neue Aufgabe") }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = Spacing.Screen.horizontalPadding)) {
            Text("Aufgaben", style = MaterialTheme.typography.headlineMedium, modifier = Modifier.padding(top = Spacing.Screen.topPadding))
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
            ) {
                // Chips follow the enum declaration order; non-DOM users see every filter except
                // PAPIERKORB.
                AufgabenFilter.entries.filter { isDom || it != AufgabenFilter.PAPIERKORB }.forEach { f ->
                    FilterChip(selected = state.value.filter == f, onClick = { vm.setFilter(f) }, label = { Text(filterLabel(f)) })
                }
            }
            // The banner appears only with at least one active punishment; two of them read "2
            // aktive Strafe(n)", and tapping the banner calls onOpenStrafen.
            if (state.value.aktiveStrafen.isNotEmpty()) {
                Card(
                    onClick = onOpenStrafen,
                    modifier = Modifier.fillMaxWidth().padding(vertical = Spacing.Card.spacingTight),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                ) {
                    Text("${state.value.aktiveStrafen.size} aktive Strafe(n)", modifier = Modifier.padding(Spacing.Card.innerPadding))
                }
            }
            // loading replaces the whole list with a spinner, while refreshing only drives the
            // pull indicator over the existing list.
            if (state.value.loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                PullToRefreshBox(isRefreshing = state.value.refreshing, onRefresh = vm::refresh, modifier = Modifier.fillMaxSize()) {
                    AufgabenPullToRefreshContent(state, isDom, onOpenDetail)
                }
            }
        }
    }
}

/**
 * An exhaustive when over AufgabenFilter, so a new filter will not compile until it has a label
 * here.
 */
internal fun filterLabel(f: AufgabenFilter): String = when (f) {
    AufgabenFilter.OFFEN -> "Offen"
    AufgabenFilter.EINGEREICHT -> "Eingereicht"
    AufgabenFilter.ALLE -> "Alle"
    AufgabenFilter.ABGELEHNT -> "Abgelehnt"
    AufgabenFilter.ERLEDIGT -> "Erledigt"
    AufgabenFilter.ABGELAUFEN -> "Abgelaufen"
    AufgabenFilter.PAPIERKORB -> "Papierkorb"
}

/**
 * Shorter than StatusInfo's texts: REJECTED is just "Abgelehnt" and EXPIRED carries no date.
 */
internal fun statusLabel(s: TaskStatus): String = when (s) {
    TaskStatus.PENDING -> "Offen"
    TaskStatus.PENDING_REVIEW -> "Wartet auf Prüfung"
    TaskStatus.BEWEIS_ANGEFORDERT -> "Beweis angefordert"
    TaskStatus.COMPLETED -> "Erledigt"
    TaskStatus.EXPIRED -> "Abgelaufen"
    TaskStatus.REJECTED -> "Abgelehnt"
    TaskStatus.DELETED -> "Gelöscht"
}

/**
 * Supplies the difficulty text for DetailCard and for the task cards.
 */
internal val Schwierigkeit.label: String
    get() = when (this) {
        Schwierigkeit.EASY -> "Leicht"
        Schwierigkeit.MEDIUM -> "Mittel"
        Schwierigkeit.HARD -> "Schwer"
    }

@Composable
internal fun LazyItemScope.AufgabenEmptyItem(isDom: Boolean, state: State<AufgabenUiState>) {
    // The title depends on the filter, so OFFEN gives "Keine Aufgaben: Offen", while PAPIERKORB
    // and ALLE have their own wording.
    val titel = when (state.value.filter) {
        AufgabenFilter.PAPIERKORB -> "Papierkorb ist leer"
        AufgabenFilter.ALLE -> "Noch keine Aufgaben"
        else -> "Keine Aufgaben: ${filterLabel(state.value.filter)}"
    }
    // The hint differs by role because only DOM gets the + button in AufgabenScreen.
    EmptyStateCard(
        Icons.Outlined.ChecklistRtl,
        titel,
        if (isDom) "Tippe auf +, um eine neue Aufgabe anzulegen." else "Sobald dein Dom Aufgaben erstellt, erscheinen sie hier.",
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AufgabenTaskCard(task: TaskEntity, onTaskClick: (String) -> Unit) {
    // Sheet state belongs to each card and becomes true only through a long press.
    var showOutboxSheet by remember { mutableStateOf(false) }
    if (showOutboxSheet) {
        PendingOutboxSheet(pendingSync = task.pendingSync, titel = task.titel, onDismiss = { showOutboxSheet = false })
    }
    // A tap opens the detail by task id; a long press opens the outbox sheet only when pendingSync
    // is not SYNCED, so synced cards ignore it.
    Card(
        modifier = Modifier.fillMaxWidth().combinedClickable(
            onLongClick = { if (task.pendingSync != SyncState.SYNCED) showOutboxSheet = true },
            onClick = { onTaskClick(task.id) },
        ),
    ) {
        Column(Modifier.padding(Spacing.Card.innerPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title take the free width, which keeps the sync icon at the
                // end of the row.
                Text(task.titel, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                OutboxStateIcon(task.pendingSync)
            }
            // Overdue marking needs both status PENDING and DateUtil.isÜberfällig returning true,
            // so a REJECTED or PENDING_REVIEW task past its date is shown without it.
            val ueberfaellig = task.status == TaskStatus.PENDING && DateUtil.isÜberfällig(task.faelligkeitsdatum)
            Text(
                "Fällig: ${DateUtil.formatDatum(task.faelligkeitsdatum)}" + if (ueberfaellig) " (überfällig)" else "",
                color = if (ueberfaellig) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            )
            // For example, a PENDING MEDIUM task worth 10 points reads "Offen · 10 Punkte ·
            // Mittel".
            Text("${statusLabel(task.status)} · ${task.punkteWert} Punkte · ${task.schwierigkeit.label}")
            if (task.beweisPflicht) Text("Beweis erforderlich", style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Readable rhythm names; DetailCard prints Rhythmus.name instead of this label.
 */
internal val Rhythmus.label: String
    get() = when (this) {
        Rhythmus.DAILY -> "Täglich"
        Rhythmus.WEEKLY -> "Wöchentlich"
        Rhythmus.MONTHLY -> "Monatlich"
    }
