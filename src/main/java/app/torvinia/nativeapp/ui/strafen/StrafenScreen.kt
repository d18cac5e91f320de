/*
 * Shows a bond's penalties as a pull-to-refresh list of active cards followed by a collapsible
 * history, with actions that depend on the user's role. StrafenScreen reads everything from
 * StrafenViewModel's state flow and shows a spinner while loading. Tapping an active card stores
 * that entity in actionDialog, which opens the Dom or Sub dialog. Confirming in that dialog calls
 * freigabe, loeschen or erledigt on the model and closes it. Errors appear as a snackbar and are
 * cleared afterwards. A long press on an unsynced card opens PendingOutboxSheet for that entry.
 */
package app.torvinia.nativeapp.ui.strafen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.torvinia.nativeapp.data.local.SyncState
import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.domain.model.StrafeStatus
import app.torvinia.nativeapp.ui.components.OutboxStateIcon
import app.torvinia.nativeapp.ui.components.PendingOutboxSheet
import app.torvinia.nativeapp.ui.theme.Spacing

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StrafenScreen(
    onCreate: () -> Unit,
    model: StrafenViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so the flow is only read while the screen is at least
    // started; every field used below comes from this one snapshot.
    val state by model.state.collectAsStateWithLifecycle()

    // Kept in remember rather than in the view model, so the history starts collapsed again
    // whenever this composable leaves composition.
    var verlaufExpanded by remember { mutableStateOf(false) }

    // Dialog-State: null = kein Dialog, non-null = Strafe mit offenem Dialog
    var actionDialog by remember { mutableStateOf<StrafeEntity?>(null) }

    // Any role other than DOM is treated as the sub side. This decides the create button, the card
    // hints and which dialog a tap opens.
    val isDom = state.rolle == Rolle.DOM

    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the error value. showSnackbar suspends until the snackbar goes away, and clearError
    // then sets the error back to null, which relaunches the effect with nothing to show. A
    // different error arriving while a snackbar is visible restarts the effect and cancels the
    // current one before its clearError runs.
    LaunchedEffect(state.error) {
        state.error?.let { snackbarHostState.showSnackbar(it); model.clearError() }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            if (isDom) {
                // Only the Dom side gets a create button; navigation is left to the caller through
                // onCreate.
                FloatingActionButton(onClick = onCreate) {
                    Icon(Icons.Filled.Add, contentDescription = "Neue Strafe")
                }
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(top = Spacing.Screen.topPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
        ) {
            Text(
                "Strafen",
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(vertical = 8.dp),
            )

            // loading replaces the whole list with a spinner, while refreshing only drives the
            // pull indicator over the content that is already shown.
            when {
                state.loading -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
                else -> PullToRefreshBox(
                    isRefreshing = state.refreshing,
                    onRefresh = { model.refresh() },
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // Item keys are prefixed with "aktiv-" and "verlauf-", so the same id in both
                    // lists does not collide; LazyColumn throws on duplicate keys.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
                    ) {
                        // ── Keine Strafen aktiv ────────────────────────────────
                        if (state.strafen.isEmpty() && state.verlauf.isEmpty()) {
                            // The empty message appears only when both lists are empty. The
                            // history header below is still emitted, with a count of 0.
                            item {
                                Text(
                                    text = "Es gibt aktuell keine Strafen in diesem Bond.",
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }

                        // ── Aktive Strafen ─────────────────────────────────────
                        items(state.strafen, key = { "aktiv-${it.id}" }) { strafe ->
                            StrafeCard(
                                strafe = strafe,
                                isDom = isDom,
                                onClick = { actionDialog = strafe },
                            )
                        }

                        // ── Verlauf ────────────────────────────────────────────
                        item(key = "verlauf-header") {
                            // The header is always present, even with no history, and it shows the
                            // full history size whether or not the list is expanded.
                            VerlaufHeader(
                                count = state.verlauf.size,
                                expanded = verlaufExpanded,
                                onClick = { verlaufExpanded = !verlaufExpanded },
                            )
                        }

                        // History cards are emitted only while expanded, so a collapsed history
                        // composes no items at all.
                        if (verlaufExpanded) {
                            items(state.verlauf, key = { "verlauf-${it.id}" }) { strafe ->
                                VerlaufStrafeCard(strafe = strafe)
                            }
                        }
                    }
                }
            }
        }
    }

    // ── Aktionsdialoge ────────────────────────────────────────────────────────

    actionDialog?.let { strafe ->
        if (isDom) {
            // actionDialog holds the entity as it was when tapped, so later state updates do not
            // change the dialog's status or text. Each confirm callback clears actionDialog right
            // after calling the model, so the dialog closes without waiting; actionLoading only
            // changes the buttons if it was already true when the dialog opened.
            DomStrafeAktionsDialog(
                strafe = strafe,
                actionLoading = state.actionLoading,
                onDismiss = { actionDialog = null },
                onFreigabe = {
                    model.freigabe(strafe.id)
                    actionDialog = null
                },
                onLoeschen = {
                    model.loeschen(strafe.id)
                    actionDialog = null
                },
            )
        } else {
            // The sub side can only report completion, and only for AKTIV entries; the dialog
            // itself handles the other statuses.
            SubStrafeAktionsDialog(
                strafe = strafe,
                actionLoading = state.actionLoading,
                onDismiss = { actionDialog = null },
                onErledigt = {
                    model.erledigt(strafe.id)
                    actionDialog = null
                },
            )
        }
    }
}

// ── Strafen-Karte ─────────────────────────────────────────────────────────────

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun StrafeCard(strafe: StrafeEntity, isDom: Boolean, onClick: () -> Unit) {
    // Each card has its own sheet flag, remembered under the item's key in the LazyColumn.
    var showSheet by remember { mutableStateOf(false) }
    if (showSheet) {
        // Dismissing the sheet resets the flag, so the next long press can open it again.
        PendingOutboxSheet(strafe.pendingSync, strafe.titel) { showSheet = false }
    }
    // A tap always goes to onClick. A long press opens the sheet only when the entry is not
    // SYNCED, and does nothing otherwise.
    Card(
        modifier = Modifier.fillMaxWidth()
            .combinedClickable(
                onClick = onClick,
                onLongClick = { if (strafe.pendingSync != SyncState.SYNCED) showSheet = true },
            ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        Column(modifier = Modifier.padding(Spacing.Card.innerPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = strafe.titel,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    modifier = Modifier.weight(1f),
                )
                // The 4dp gap after the icon is added only for states other than SYNCED.
                OutboxStateIcon(strafe.pendingSync)
                if (strafe.pendingSync != SyncState.SYNCED) {
                    Spacer(Modifier.width(4.dp))
                }
            }
            Text(
                text = "Grund: ${strafe.grund}",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onErrorContainer,
            )
            strafe.beschreibung?.let { beschreibung ->
                Text(
                    text = beschreibung,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onErrorContainer,
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // Worked cases: AKTIV with isDom false gives the report hint, and AKTIV with isDom
            // true gives the manage hint. ERLEDIGT_SUB for the sub fails the third branch and
            // lands in the fourth. Any other status gives an empty string, which is skipped below.
            val statusHinweis = when {
                strafe.status == StrafeStatus.AKTIV && !isDom -> "Tippe um als erledigt zu melden"
                strafe.status == StrafeStatus.AKTIV && isDom -> "Wartet auf Sub — tippe zum Verwalten"
                strafe.status == StrafeStatus.ERLEDIGT_SUB && isDom -> "Sub meldet erledigt — tippe zur Freigabe"
                strafe.status == StrafeStatus.ERLEDIGT_SUB -> "Wartet auf Dom-Freigabe"
                else -> ""
            }
            if (statusHinweis.isNotEmpty()) {
                Text(
                    text = statusHinweis,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onErrorContainer,
                )
            }
        }
    }
}

// ── Sub: Strafe als erledigt melden ──────────────────────────────────────────

@Composable
private fun SubStrafeAktionsDialog(
    strafe: StrafeEntity,
    actionLoading: Boolean,
    onDismiss: () -> Unit,
    onErledigt: () -> Unit,
) {
    // Every status other than AKTIV gets a read-only dialog whose text is always "Wartet auf
    // Dom-Freigabe", whatever the actual status is.
    if (strafe.status != StrafeStatus.AKTIV) {
        // Informationsdialog für non-actionable Strafen
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(strafe.titel) },
            text = {
                Column {
                    Text("Grund: ${strafe.grund}")
                    strafe.beschreibung?.let {
                        Spacer(Modifier.height(8.dp))
                        Text(it)
                    }
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Wartet auf Dom-Freigabe.",
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = onDismiss) { Text("OK") }
            },
        )
        // Returning here keeps the action dialog below from also being shown.
        return
    }

    // Shown only for AKTIV entries. While actionLoading is true, the confirm button is disabled
    // and shows an ellipsis instead of its label.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(strafe.titel) },
        text = {
            Column {
                Text("Grund: ${strafe.grund}")
                strafe.beschreibung?.let {
                    Spacer(Modifier.height(8.dp))
                    Text(it)
                }
                Spacer(Modifier.height(8.dp))
                Text("Möchtest du die Strafe als erledigt melden?")
            }
        },
        confirmButton = {
            TextButton(onClick = onErledigt, enabled = !actionLoading) {
                Text(if (actionLoading) "…" else "Erledigt")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Abbrechen") }
        },
    )
}

// ── Dom: Strafe freigeben oder löschen ───────────────────────────────────────

@Composable
private fun DomStrafeAktionsDialog(
    strafe: StrafeEntity,
    actionLoading: Boolean,
    onDismiss: () -> Unit,
    onFreigabe: () -> Unit,
    onLoeschen: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(strafe.titel) },
        text = {
            Column {
                Text("Grund: ${strafe.grund}")
                strafe.beschreibung?.let {
                    Spacer(Modifier.height(8.dp))
                    Text(it)
                }
                Spacer(Modifier.height(8.dp))
                // Statuses other than ERLEDIGT_SUB and AKTIV give an empty string, which still
                // produces a blank Text line.
                val statusText = when (strafe.status) {
                    StrafeStatus.ERLEDIGT_SUB -> "Sub hat die Strafe als erledigt gemeldet. Erledigung freigeben?"
                    StrafeStatus.AKTIV -> "Strafe ist noch nicht erledigt. Du kannst sie löschen."
                    else -> ""
                }
                Text(
                    statusText,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
        },
        confirmButton = {
            when (strafe.status) {
                // The confirm button depends on status: ERLEDIGT_SUB offers approval, AKTIV offers
                // deletion, and anything else gets an OK that only dismisses. The Abbrechen button
                // is always present, so in that last case both buttons close the dialog.
                StrafeStatus.ERLEDIGT_SUB -> TextButton(onClick = onFreigabe, enabled = !actionLoading) {
                    Text(if (actionLoading) "…" else "Freigeben")
                }
                StrafeStatus.AKTIV -> TextButton(onClick = onLoeschen, enabled = !actionLoading) {
                    Text(if (actionLoading) "…" else "Löschen")
                }
                else -> TextButton(onClick = onDismiss) { Text("OK") }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Abbrechen") }
        },
    )
}

// ── Verlauf-Karte ─────────────────────────────────────────────────────────────

@Composable
private fun VerlaufHeader(count: Int, expanded: Boolean, onClick: () -> Unit) {
    // The whole card is the toggle target; onClick flips verlaufExpanded in the caller.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Box(
            modifier = Modifier.padding(Spacing.Card.innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Verlauf ($count)",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.weight(1f),
                )
                // Both the icon and its content description follow expanded, so screen readers
                // announce the action a tap will perform.
                Icon(
                    imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = if (expanded) "Verlauf zuklappen" else "Verlauf aufklappen",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
private fun VerlaufStrafeCard(strafe: StrafeEntity) {
    // For ABGESCHLOSSEN the date falls back in order: abgeschlossenAm, then erledigtAm, then
    // erstelltAm. For example, with abgeschlossenAm null and erledigtAm set, erledigtAm is used.
    // Any status other than these two shows the raw enum name.
    val statusLabel = when (strafe.status) {
        StrafeStatus.ABGESCHLOSSEN -> {
            val date = strafe.abgeschlossenAm ?: strafe.erledigtAm ?: strafe.erstelltAm
            "Erledigt am ${formatVerlaufDate(date)}"
        }
        StrafeStatus.DELETED -> "Gelöscht"
        else -> strafe.status.name
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(modifier = Modifier.padding(Spacing.Card.innerPadding)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = strafe.titel,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.weight(1f),
                )
                // The "Bond beendet" badge appears only when the flag is set; otherwise the title
                // takes the full row width.
                if (strafe.bondBeendet) {
                    Box(
                        modifier = Modifier
                            .border(1.dp, MaterialTheme.colorScheme.error, RoundedCornerShape(6.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = "Bond beendet",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = statusLabel,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.secondary,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // For example, a 150-character grund becomes its first 100 characters plus an
            // ellipsis, 101 characters in all. A grund of exactly 100 characters is shown
            // unchanged.
            val grundText = if (strafe.grund.length > 100) {
                strafe.grund.take(100) + "\u2026"
            } else {
                strafe.grund
            }
            Text(
                text = "Grund: $grundText",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * Converts epoch milliseconds to day.month.year in the device's default time zone, for example
 * "05.03.2024".
 */
private fun formatVerlaufDate(epochMs: Long): String {
    // Zero or negative timestamps are treated as no date and shown as a dash.
    if (epochMs <= 0) return "—"
    // A new formatter is built on each call, since SimpleDateFormat is not thread-safe to share.
    val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN)
    return sdf.format(Date(epochMs))
}
