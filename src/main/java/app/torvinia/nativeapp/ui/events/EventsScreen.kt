/*
 * Shows the user's events either as a list or as a month calendar, and opens dialogs to view,
 * confirm, cancel or delete an event. State comes from the view model's `state` flow. The screen
 * keeps the open dialog targets, the view mode and the snackbar host in local `remember` state.
 * Both views report a tapped event through a callback that sets `detailTarget`, and the dialogs
 * below the Scaffold are chosen by which target is non-null. Confirming, cancelling and deleting
 * call the view model, whose refreshed event list then updates the open detail dialog through the
 * first `LaunchedEffect`.
 */
package app.torvinia.nativeapp.ui.events

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.entity.EventEntity
import app.torvinia.nativeapp.domain.model.EventStatus
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.ui.components.LinkifiedText
import app.torvinia.nativeapp.ui.components.OutboxStateIcon
import app.torvinia.nativeapp.ui.components.PendingOutboxSheet
import app.torvinia.nativeapp.ui.theme.Gold
import app.torvinia.nativeapp.ui.theme.Spacing
import app.torvinia.nativeapp.ui.util.DateUtil
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Events-Liste mit Listen-/Kalender-Toggle.
 *
 * Listen-View: "Kommend" (Status != abgesagt UND datum >= heute, aufsteigend)
 * sowie einklappbare "Vergangen"-Sektion (Status abgesagt ODER datum < heute,
 * absteigend). Kalender-View: Monatsraster; Tipp auf einen Tag listet die
 * Events dieses Tages auf.
 *
 * Tippen auf eine Event-Zeile oeffnet den Detail-Dialog; Dom bestaetigt /
 * sagt ab bzw. loescht von dort aus. [initialEventId] oeffnet den
 * Detail-Dialog fuer dieses Event, sobald die Events geladen sind -
 * unabhaengig von der aktuellen View, da der Dialog an [detailTarget] haengt.
 */
@Composable
fun EventsScreen(
    onNeuesEvent: () -> Unit,
    initialEventId: String? = null,
    vm: EventsViewModel = hiltViewModel(),
) {
    // Every value the screen shows comes from this one state object: events, role, loading flags
    // and error; collection pauses while the lifecycle is below STARTED.
    val uiState by vm.state.collectAsStateWithLifecycle()
    // Exactly one of these three targets is meant to be non-null at a time: the detail dialog
    // hands over to the cancel or delete dialog by setting that target and clearing `detailTarget`
    // in the same callback.
    var detailTarget by remember { mutableStateOf<EventEntity?>(null) }
    var cancelTarget by remember { mutableStateOf<EventEntity?>(null) }
    var deleteTarget by remember { mutableStateOf<EventEntity?>(null) }
    // Held with `remember`, not `rememberSaveable`, so the chosen view falls back to the list
    // after a configuration change.
    var viewMode by remember { mutableStateOf(ViewMode.LISTE) }
    // A null role counts as not Dom, so the dialog's action buttons stay hidden until the role is
    // known.
    val isDom = uiState.rolle == Rolle.DOM
    val snackbarHostState = remember { SnackbarHostState() }

    // Offenes Detail-Ziel mit dem frisch geladenen Stand aus der Liste abgleichen;
    // ist das Event nicht mehr enthalten, schliesst sich der Dialog.
    LaunchedEffect(uiState.events) {
        detailTarget?.let { opened ->
            detailTarget = uiState.events.find { it.id == opened.id }
        }
    }

    // Keyed on the event count, not the list, so status edits alone do not rerun it. Until the
    // initialEventId was found and opened once, each count change with no dialog open looks it up
    // again. An id that is not found leaves detailTarget null.
    var initialOpened by remember(initialEventId) { mutableStateOf(false) }
    LaunchedEffect(initialEventId, uiState.loading, uiState.events.size) {
        if (!initialOpened && !initialEventId.isNullOrBlank() && !uiState.loading && uiState.events.isNotEmpty() && detailTarget == null) {
            val match = uiState.events.find { it.id == initialEventId }
            Log.d("EventsScreen", "initialEventId=$initialEventId found=$match eventsCount=${uiState.events.size}")
            detailTarget = match
            initialOpened = match != null
        }
    }

    // `showSnackbar` suspends until the snackbar is dismissed or times out, and only then is the
    // error cleared. A different error arriving earlier restarts the effect and replaces the
    // message. The same text after a clear still shows again, because the key passes through null.
    LaunchedEffect(uiState.error) {
        uiState.error?.let {
            snackbarHostState.showSnackbar(it)
            vm.clearError()
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            if (uiState.rolle != null) {
                // The add button appears only once a role has been loaded, whatever that role is.
                FloatingActionButton(onClick = onNeuesEvent) {
                    Icon(Icons.Default.Add, contentDescription = "Neues Event")
                }
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(top = Spacing.Screen.topPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
        ) {
            Text("Events", style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.primary)

            // The chips only switch `viewMode`. Both views read the same `uiState.events`, so
            // switching never reloads data.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                    selected = viewMode == ViewMode.LISTE,
                    onClick = { viewMode = ViewMode.LISTE },
                    label = { Text("Liste") },
                )
                FilterChip(
                    selected = viewMode == ViewMode.KALENDER,
                    onClick = { viewMode = ViewMode.KALENDER },
                    label = { Text("Kalender") },
                )
            }

            // `loading` replaces both views with a spinner. `refreshing` is handled separately
            // inside the list by the pull-to-refresh indicator, so a refresh keeps the list
            // visible.
            if (uiState.loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else when (viewMode) {
                // The refresh callback is remembered per view model so the list gets the same
                // callback object on every recomposition.
                ViewMode.LISTE -> ListView(
                    events = uiState.events,
                    refreshing = uiState.refreshing,
                    onRefresh = remember(vm) { EventsViewModelRefresh(vm) },
                    isDom = isDom,
                    onOpen = { detailTarget = it },
                )
                ViewMode.KALENDER -> KalenderView(uiState.events) { detailTarget = it }
            }
        }
    }

    // Confirm leaves the dialog open; once the view model's list changes, the first effect swaps
    // in the updated event, so the badge and buttons follow the new status.
    detailTarget?.let { event ->
        EventDetailDialog(
            event = event,
            isDom = isDom,
            actionLoading = uiState.actionLoading,
            onDismiss = { detailTarget = null },
            onConfirm = { vm.bestaetigen(event.id) },
            onCancel = { cancelTarget = event; detailTarget = null },
            onDelete = { deleteTarget = event; detailTarget = null },
        )
    }
    // The dialog is closed right after `loeschen` is called, without waiting for the result. A
    // failure comes back only through `uiState.error` and the snackbar.
    deleteTarget?.let { event ->
        DeleteDialog(
            loading = uiState.actionLoading,
            onCancel = { deleteTarget = null },
            onConfirm = { vm.loeschen(event.id); deleteTarget = null },
        )
    }
    // The reason is passed on as typed and may be empty, since the submit button does not check
    // it.
    cancelTarget?.let { event ->
        CancelDialog(
            loading = uiState.actionLoading,
            onCancel = { cancelTarget = null },
            onSubmit = { reason -> vm.absagen(event.id, reason); cancelTarget = null },
        )
    }
}

/**
 * Splits the events into upcoming and past sections inside a pull-to-refresh list. The past
 * section is collapsed until its toggle item opens it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ListView(
    events: List<EventEntity>,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    isDom: Boolean,
    onOpen: (EventEntity) -> Unit,
) {
    // Recomputed only when the events list changes, so "today" is fixed at that moment and does
    // not move across midnight on its own.
    val (kommend, vergangen) = remember(events) {
        val heute = DateUtil.today()
        // An event lands in "kommend" only if it is not cancelled and its day is today or later. A
        // cancelled event dated next week therefore goes to "vergangen", and an uncancelled event
        // dated today stays in "kommend".
        val (komm, verg) = events.partition { it.status != EventStatus.ABGESAGT && DateUtil.epochMilliToLocalDate(it.datum) >= heute }
        // Upcoming events are ordered soonest first and past ones newest first, both by the raw
        // epoch value, so events on the same day keep their order by time.
        komm.sortedBy { it.datum } to verg.sortedByDescending { it.datum }
    }
    // The state object, not just its value, goes to the toggle item so that item can flip it. It
    // is not keyed on `events`, so the section stays open across refreshes.
    val vergangenOffenState = remember { mutableStateOf(false) }
    val vergangenOffen by vergangenOffenState

    PullToRefreshBox(isRefreshing = refreshing, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            contentPadding = PaddingValues(bottom = Spacing.Screen.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
        ) {
            // The empty state appears only when there are no events at all; with only past events,
            // just the collapsed toggle is shown.
            if (events.isEmpty()) item { ListViewEmptyStateItem(isDom).create(this) }
            if (kommend.isNotEmpty()) {
                item { ListViewKommendHeader(kommend).create(this) }
                // Keying rows by event id lets the lazy list keep row identity when the order
                // changes after a refresh.
                items(
                    kommend.size,
                    key = ListViewItemsKeyAt({ it.id }, kommend),
                    contentType = ListViewItemsContentTypeAt(ListViewItemsDefaultContentType, kommend),
                ) { i -> ListViewItemContent(kommend, onOpen).create(this, i) }
            }
            if (vergangen.isNotEmpty()) {
                item { ListViewVergangenToggle(vergangenOffenState, vergangen).create(this) }
                // While collapsed, no rows are emitted for past events at all, not even hidden
                // ones.
                if (vergangenOffen) {
                    items(
                        vergangen.size,
                        key = ListViewVergangenItemsKeyAt({ it.id }, vergangen),
                        contentType = ListViewItemsContentTypeAt(ListViewItemsDefaultContentType, vergangen),
                    ) { i -> ListViewItemContent(vergangen, onOpen).create(this, i) }
                }
            }
        }
    }
}

/**
 * Draws a Monday-first month grid with one dot per distinct event status on each day. Below the
 * grid it lists the events of the selected day and a colour legend.
 */
@Composable
private fun KalenderView(events: List<EventEntity>, onOpen: (EventEntity) -> Unit) {
    // The calendar opens on the current month in the device's default time zone; month and
    // selection are lost when this composable leaves composition.
    val monatState = remember { mutableStateOf(YearMonth.now()) }
    // A null value means no day is selected, and then the day list below the grid is left out.
    val tagState = remember { mutableStateOf<LocalDate?>(null) }
    val monat by monatState
    var tag by tagState
    val erster = monat.atDay(1)
    val tageImMonat = monat.lengthOfMonth()
    // Montag = Spaltenbeginn, Java-Wochentag liegt 1 (Mo) bis 7 (So).
    val offset = (erster.dayOfWeek.value + 6) % 7

    // Events nach UTC-Kalendertag gruppiert; Events ohne Datum landen unter null.
    val eventsNachTag = remember(events) {
        // Events with `datum` zero or less are stored under the null key. Every cell looks up a
        // real `LocalDate`, so those events never show in the calendar.
        events.groupBy { entity ->
            if (entity.datum <= 0L) null else Instant.ofEpochMilli(entity.datum).atZone(ZoneId.of("UTC")).toLocalDate()
        }
    }

    LazyColumn(
        contentPadding = PaddingValues(bottom = Spacing.Screen.bottomPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
    ) {
        item {
            // The header item gets the same month and day state holders that the grid and the day
            // list read.
            with(KalenderViewItem(monatState, tagState)) { Content() }
        }
        item {
            Row(Modifier.fillMaxWidth()) {
                // `DayOfWeek.values()` runs Monday to Sunday, which matches the Monday-first
                // `offset` used for the cells.
                DayOfWeek.values().forEach { wochentag ->
                    Text(
                        wochentag.getDisplayName(TextStyle.SHORT, Locale.GERMAN),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
            }
        }
        // Wochenzeilen
        val wochen = (offset + tageImMonat + 6) / 7
        // The row count rounds up to whole weeks. Example: a 31-day month starting on Wednesday
        // has offset 2, and (2 + 31 + 6) / 7 = 5 rows.
        items(wochen) { wochenIndex ->
            Row(Modifier.fillMaxWidth()) {
                for (spalte in 0 until 7) {
                    // This maps the grid position to a day of the month. With offset 2, row 0
                    // column 0 gives 0 + 0 - 2 + 1 = -1, an empty cell, and column 2 gives 1, the
                    // first day.
                    val tagImMonat = wochenIndex * 7 + spalte - offset + 1
                    // Cells before the first and after the last day become equal-weight spacers so
                    // every row keeps seven aligned columns.
                    if (tagImMonat in 1..tageImMonat) {
                        val datum = monat.atDay(tagImMonat)
                        val tagesEvents = eventsNachTag[datum].orEmpty()
                        // Tapping any day selects it, even one with no events; the selection is
                        // kept when the month changes.
                        Column(
                            modifier = Modifier.weight(1f).clickable { tag = datum }.padding(vertical = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                tagImMonat.toString(),
                                style = MaterialTheme.typography.bodyMedium,
                                color = if (datum == tag) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                            )
                            Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                                // `distinct` limits each cell to at most one dot per status, so a
                                // day with five proposals still shows a single dot.
                                tagesEvents.map { it.status }.distinct().forEach { StatusDot(it) }
                            }
                        }
                    } else {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }

        // Ausgewaehlter Tag / dessen Events
        tag?.let { ausgewaehlterTag ->
            item {
                HorizontalDivider()
            }
            item {
                // The heading spells out the selected day, and the lookup below uses the same
                // UTC-day keys as the cell dots.
                Text(formatDay(ausgewaehlterTag))
            }
            val tagesEvents = eventsNachTag[ausgewaehlterTag].orEmpty()
            // An empty selected day shows a hint instead of an empty list, so the selection always
            // produces visible feedback.
            if (tagesEvents.isEmpty()) {
                item {
                    Text(
                        "Keine Events an diesem Tag.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
            } else {
                // The day's events go through the same open callback as the list view, so tapping
                // one opens the shared detail dialog.
                items(
                    tagesEvents.size,
                    key = KalenderItemsKeyAt({ (it as EventEntity).id }, tagesEvents),
                    contentType = KalenderItemsContentTypeAt(KalenderItemsDefaultContentType, tagesEvents),
                ) { i -> KalenderItemContent(tagesEvents, onOpen).create(this, i) }
            }
        }
        // The legend is always added as the last item, after the day list when a day is selected.
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                LegendItem(EventStatus.VORSCHLAG, "Vorschlag")
                LegendItem(EventStatus.BESTAETIGT, "Bestätigt")
                LegendItem(EventStatus.ABGESAGT, "Abgesagt")
            }
        }
    }
}

@Composable
private fun StatusDot(status: EventStatus) {
    // The colours must stay in line with `EventStatusBadge`, which maps the same three statuses;
    // the `when` covers every status, so a new one would not compile until both are extended.
    val color = when (status) {
        EventStatus.VORSCHLAG -> Gold
        EventStatus.BESTAETIGT -> Color(0xFF4CAF50)
        EventStatus.ABGESAGT -> Color(0xFF757575)
    }
    // A 4 dp circle, small enough that three dots fit under the day number in a narrow column.
    Box(modifier = Modifier.size(4.dp).clip(CircleShape).background(color))
}

@Composable
private fun LegendItem(status: EventStatus, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        StatusDot(status)
        Text(label, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface)
    }
}

/**
 * Compact event card. A tap runs `onClick`, and a long press opens the pending-outbox sheet, but
 * only while the event is not yet synced.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun EventCardCompact(e: EventEntity, onClick: () -> Unit) {
    // Each card keeps its own sheet flag, so opening the sheet on one card does not affect the
    // others.
    var showOutboxSheet by remember { mutableStateOf(false) }
    if (showOutboxSheet) {
        PendingOutboxSheet(pendingSync = e.pendingSync, titel = e.titel, onDismiss = { showOutboxSheet = false })
    }
    Card(
        // Langer Druck zeigt die Outbox-Details, solange noch eine Synchronisation aussteht.
        modifier = Modifier.fillMaxWidth().combinedClickable(
            onLongClick = { if (e.pendingSync != SyncState.SYNCED) showOutboxSheet = true },
            onClick = onClick,
        ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(Modifier.padding(Spacing.Card.innerPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    e.titel,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
                OutboxStateIcon(pendingSync = e.pendingSync)
                // The 4 dp gap is added only for unsynced events, when the outbox icon sits
                // between the title and the badge.
                if (e.pendingSync != SyncState.SYNCED) Spacer(Modifier.width(4.dp))
                EventStatusBadge(e.status)
            }
            Spacer(Modifier.height(2.dp))
            // This yields text like "05.03.2024, 19:00", or just the date without a time. With no
            // date at all it starts with "-".
            Text(
                "${formatDate(e.datum)}${e.uhrzeit?.let { ", $it" }.orEmpty()}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.secondary,
            )
            // Blank descriptions are skipped along with their spacer, so the card does not grow an
            // empty line.
            e.beschreibung?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(2.dp))
                Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * Event-Detail-Overlay: Beschreibung, Datum, Ort, Link und Absage-Grund.
 * Aktionen sieht nur Dom: Bestaetigen/Absagen bei Vorschlaegen, Loeschen
 * immer. Alle anderen sehen ausschliesslich den Schliessen-Button.
 */
@Composable
private fun EventDetailDialog(
    event: EventEntity,
    isDom: Boolean,
    actionLoading: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
) {
    // Tapping outside and the single text button both call `onDismiss`. The Dom actions sit inside
    // the text area, not in the dialog's button slots.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(event.titel, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(4.dp))
                EventStatusBadge(event.status)
            }
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Description and URL go through `LinkifiedText`, while the location is plain
                // text.
                event.beschreibung?.takeIf { it.isNotBlank() }?.let { LinkifiedText(it, style = MaterialTheme.typography.bodyMedium) }
                Text("Datum: ${formatDate(event.datum)}${event.uhrzeit?.let { ", $it" }.orEmpty()}", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.secondary)
                event.ort?.takeIf { it.isNotBlank() }?.let { Text("Ort: $it", style = MaterialTheme.typography.bodyMedium) }
                event.url?.takeIf { it.isNotBlank() }?.let { LinkifiedText(it, style = MaterialTheme.typography.bodyMedium) }
                // The rejection reason appears only when present and not blank, in the error
                // colour.
                event.ablehnungsGrund?.takeIf { it.isNotBlank() }?.let {
                    Text("Absage-Grund: $it", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error)
                }
                // Confirm and cancel appear only for proposals. Delete appears for any status, and
                // all three are disabled while an action is running.
                if (isDom) {
                    Spacer(Modifier.height(8.dp))
                    if (event.status == EventStatus.VORSCHLAG) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = onConfirm, enabled = !actionLoading, modifier = Modifier.weight(1f)) { Text("Bestaetigen") }
                            OutlinedButton(onClick = onCancel, enabled = !actionLoading, modifier = Modifier.weight(1f)) { Text("Absagen") }
                        }
                    }
                    OutlinedButton(onClick = onDelete, enabled = !actionLoading, modifier = Modifier.fillMaxWidth()) { Text("Loeschen") }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Schliessen") } },
    )
}

/**
 * Draws the status as a coloured label, using the same colour per status as `StatusDot`.
 */
@Composable
private fun EventStatusBadge(status: EventStatus) {
    val (label, color) = when (status) {
        EventStatus.VORSCHLAG -> "Vorschlag" to Gold
        EventStatus.BESTAETIGT -> "Bestätigt" to Color(0xFF4CAF50)
        EventStatus.ABGESAGT -> "Abgesagt" to Color(0xFF757575)
    }
    Text(
        label,
        color = color,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * The reason starts empty each time the dialog enters composition, because the caller removes it
 * when `cancelTarget` goes back to null. Input is cut to 200 characters as it is typed.
 */
@Composable
private fun CancelDialog(loading: Boolean, onCancel: () -> Unit, onSubmit: (String) -> Unit) {
    var reason by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text("Event absagen") },
        text = {
            OutlinedTextField(
                value = reason, onValueChange = { reason = it.take(200) },
                modifier = Modifier.fillMaxWidth().height(80.dp),
                label = { Text("Grund") },
            )
        },
        confirmButton = { TextButton(onClick = { onSubmit(reason) }, enabled = !loading) { Text("Absagen") } },
        dismissButton = { TextButton(onClick = onCancel) { Text("Abbrechen") } },
    )
}

/**
 * The delete button is disabled while an action is running, but the cancel button always works.
 */
@Composable
private fun DeleteDialog(loading: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text("Event loeschen?") },
        text = { Text("Das Event wird endgueltig geloescht.") },
        confirmButton = { TextButton(onClick = onConfirm, enabled = !loading) { Text("Loeschen") } },
        dismissButton = { TextButton(onClick = onCancel) { Text("Abbrechen") } },
    )
}

/**
 * Formats an epoch-millisecond value as a German day.month.year string.
 */
private fun formatDate(epochMs: Long): String {
    // Zero or negative values count as having no date, the same rule the calendar uses when
    // grouping.
    if (epochMs <= 0L) return "-"
    // SimpleDateFormat is built per call and reads the day in UTC, like the calendar cells, so the
    // card and the grid show the same day.
    return SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(epochMs))
}

/**
 * Gives the full German month name followed by the year, separated by a space.
 */
internal fun formatMonat(ym: YearMonth): String {
    val monat = ym.month.getDisplayName(TextStyle.FULL, Locale.GERMAN)
    return "$monat ${ym.year}"
}

/**
 * Gives the full German weekday, then day and month each padded to two digits, then the year; day
 * 5 of month 3 becomes "05.03." after the weekday and comma.
 */
private fun formatDay(d: LocalDate): String {
    val tag = d.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.GERMAN)
    return "$tag, ${d.dayOfMonth.toString().padStart(2, '0')}.${d.monthValue.toString().padStart(2, '0')}.${d.year}"
}
