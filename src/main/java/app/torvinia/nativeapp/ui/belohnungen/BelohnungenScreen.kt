/*
 * Builds the rewards screen from the view model's state. The screen shows a spinner while loading.
 * After that it shows a pull-to-refresh list with three parts: a points header for the SUB role,
 * the open redemptions with a confirm button for the DOM role, and the rewards themselves. Errors
 * in the state go to a snackbar and are cleared through the view model afterwards. BelohnungCard
 * and EinloesungCard draw single entries, and the rest of the UI depends only on which role flag
 * is set. Every action goes back to the shared view model.
 */
package app.torvinia.nativeapp.ui.belohnungen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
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
import app.torvinia.nativeapp.data.local.entity.BelohnungEntity
import app.torvinia.nativeapp.data.local.entity.BelohnungsEinloesungEntity
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.ui.components.EmptyState
import app.torvinia.nativeapp.ui.components.OutboxStateIcon
import app.torvinia.nativeapp.ui.components.PendingOutboxSheet
import app.torvinia.nativeapp.ui.theme.Spacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BelohnungenScreen(
    onBack: () -> Unit,
    onNeueBelohnung: () -> Unit,
    model: BelohnungenViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so each new state emission recomposes the whole screen
    // while it is visible.
    val state by model.state.collectAsStateWithLifecycle()
    // The two flags are independent comparisons. If rolle is neither DOM nor SUB, both are false,
    // and the screen then shows no FAB, no points header and no action buttons.
    val isDom = state.rolle == Rolle.DOM
    val isSub = state.rolle == Rolle.SUB
    // A missing points record counts as 0. With no punkte loaded, a SUB therefore sees 0 available
    // points.
    val verfuegbarePunkte = state.punkte?.subGesamtpunkte ?: 0
    val snackbar = remember { SnackbarHostState() }

    // The effect is keyed on the error text. A new error while a snackbar is showing cancels the
    // running effect and starts it again with the new message.
    LaunchedEffect(state.error) {
        state.error?.let {
            snackbar.showSnackbar(it)
            // showSnackbar suspends until the snackbar is dismissed or times out, so the error is
            // cleared only afterwards. Clearing it lets the same message show again later, because
            // the key changes back from null.
            model.clearError()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Belohnungen") },
                navigationIcon = {
                    BelohnungenBackButton(onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Zurück")
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
        floatingActionButton = {
            if (isDom) {
                // The create button appears only for the DOM role.
                FloatingActionButton(onClick = onNeueBelohnung) {
                    Icon(Icons.Filled.Add, contentDescription = "Belohnung anlegen")
                }
            }
        },
    ) { padding ->
        if (state.loading) {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator() }
            // Returning early skips the whole list, so pull-to-refresh is not available during the
            // first load.
            return@Scaffold
        }

        // A redemption counts as open only while bestaetigtAm is null. Confirmed redemptions are
        // not listed anywhere on this screen.
        val offeneEinloesungen = state.einloesungen.filter { it.bestaetigtAm == null }

        // remember(model) keeps the same refresh lambda across recompositions until the model
        // instance changes.
        PullToRefreshBox(
            isRefreshing = state.refreshing,
            onRefresh = remember(model) { BelohnungenRefreshAction(model) },
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(Spacing.Screen.horizontalPadding, Spacing.Screen.verticalPadding),
                verticalArrangement = Arrangement.spacedBy(Spacing.Section.gap),
            ) {
                // The available-points header is shown only to the SUB role.
                if (isSub) {
                    item {
                        BelohnungenPunkteText(verfuegbarePunkte)
                    }
                }

                if (offeneEinloesungen.isNotEmpty()) {
                    item {
                        BelohnungenTitleSpacer(isDom)
                    }
                    // Redemptions and rewards share one LazyColumn, so their keys are prefixed to
                    // stay unique. For example, reward id 5 and redemption id 5 become "b-5" and
                    // "e-5".
                    items(
                        count = offeneEinloesungen.size,
                        key = EinloesungenItemKey({ e: BelohnungsEinloesungEntity -> "e-" + e.id }, offeneEinloesungen),
                        contentType = BelohnungenItemContentType(EinloesungenNullContentType, offeneEinloesungen),
                    ) { index ->
                        val einl = offeneEinloesungen[index]
                        // The title and cost come from a linear search of the rewards by
                        // belohnungId. If no reward matches, the card falls back to "Belohnung"
                        // and a cost of 0.
                        EinloesungCard(
                            entity = einl,
                            titel = state.belohnungen.firstOrNull { it.id == einl.belohnungId }?.titel
                                ?: "Belohnung",
                            kosten = state.belohnungen.firstOrNull { it.id == einl.belohnungId }?.punkteKosten ?: 0,
                            isDom = isDom,
                            actionLoading = state.actionLoading,
                            onBestaetigen = remember(model, einl) { BelohnungBestaetigenAction(model, einl) },
                        )
                    }
                    // The divider is added only when at least one open redemption was listed above
                    // it.
                    item { HorizontalDivider() }
                }

                // With no rewards, a single empty-state item replaces the list. Open redemptions
                // above it are still shown.
                if (state.belohnungen.isEmpty()) {
                    item {
                        BelohnungenEmptyState(isDom)
                    }
                } else {
                    // Each reward row is built from its index into state.belohnungen. The row also
                    // gets the role flags, the available points, the model and the shared
                    // actionLoading flag.
                    items(
                        count = state.belohnungen.size,
                        key = BelohnungenItemKey({ b: BelohnungEntity -> "b-" + b.id }, state.belohnungen),
                        contentType = BelohnungenItemContentType(BelohnungenNullContentType, state.belohnungen),
                    ) { index ->
                        BelohnungenItemContent(index, state.belohnungen, isDom, isSub, verfuegbarePunkte, model, state.actionLoading)
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BelohnungCard(
    entity: BelohnungEntity,
    isDom: Boolean,
    isSub: Boolean,
    kannEinloesen: Boolean,
    actionLoading: Boolean,
    onEinloesen: () -> Unit,
    onLoeschen: () -> Unit,
) {
    // The sheet flag is held per card with remember. It survives recomposition but not recreation
    // of the activity.
    var showSheet by remember { mutableStateOf(false) }
    if (showSheet) {
        PendingOutboxSheet(
            pendingSync = entity.pendingSync,
            titel = entity.titel,
            onDismiss = { showSheet = false },
        )
    }
    // onClick is a no-op because only the long press has a behaviour here.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = {},
                // Long press opens the outbox details while the entry is not yet synced.
                onLongClick = {
                    if (entity.pendingSync != SyncState.SYNCED) {
                        // For entries in the SYNCED state, a long press does nothing.
                        showSheet = true
                    }
                },
            ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(Modifier.padding(Spacing.Card.innerPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = entity.titel,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.weight(1f),
                )
                OutboxStateIcon(entity.pendingSync)
                // The extra gap is added only for unsynced entries, where OutboxStateIcon receives
                // a state other than SYNCED.
                if (entity.pendingSync != SyncState.SYNCED) {
                    Spacer(Modifier.width(6.dp))
                }
                Text(
                    text = "${entity.punkteKosten} Pkt",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
            // An entry with a null beschreibung gets no description line.
            entity.beschreibung?.let {
                Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface)
            }
            Spacer(Modifier.height(8.dp))
            // Only the SUB role sees the redeem button. Neither button appears for a role that is
            // neither SUB nor DOM.
            if (isSub) {
                // actionLoading is one flag shared by every card. While any action is running,
                // every redeem button is disabled, and so is every button that has kannEinloesen
                // set to false.
                Button(
                    onClick = onEinloesen,
                    enabled = kannEinloesen && !actionLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The label receives kannEinloesen, so the caller's decision controls both the
                    // enabled state and the label text.
                    BelohnungCardButtonLabel(kannEinloesen)
                }
            }
            // Only the DOM role sees the delete button. It is disabled during any running action,
            // like the redeem button.
            if (isDom) {
                OutlinedButton(
                    onClick = onLoeschen,
                    enabled = !actionLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Löschen") }
            }
        }
    }
}

@Composable
internal fun EinloesungCard(
    entity: BelohnungsEinloesungEntity,
    titel: String,
    kosten: Int,
    isDom: Boolean,
    actionLoading: Boolean,
    onBestaetigen: () -> Unit,
) {
    // Unlike BelohnungCard, this card has no long-press handler and no outbox sheet.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(Modifier.padding(Spacing.Card.innerPadding)) {
            Text(titel, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
            // kosten may be 0 when the matching reward could not be found in the caller's lookup.
            Text(
                "$kosten Punkte bereits abgezogen",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.secondary,
            )
            // The DOM role gets the confirm button. Every other role, including one that is
            // neither SUB nor DOM, sees the waiting text instead.
            if (isDom) {
                Spacer(Modifier.height(8.dp))
                Button(
                    onClick = onBestaetigen,
                    enabled = !actionLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Einlösung bestätigen") }
            } else {
                Text("Warte auf Bestätigung des Doms.", style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
