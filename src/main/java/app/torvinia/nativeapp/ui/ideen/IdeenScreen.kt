/*
 * Shows the idea board: a scaffold with a header row, either a spinner or a pull-to-refresh list,
 * and two dialogs layered over it. Data comes from IdeenViewModel.state, and local state decides
 * which dialog is open: detailIdee for the detail view and deleteOffer for the delete
 * confirmation. Choosing Löschen in the detail dialog moves the idea from detailIdee to
 * deleteOffer, so only one dialog shows at a time. Read tracking runs in order: markAlsGelesen
 * runs once meId is known, and only after that does each change of the idea list call
 * aktualisiereLastSeen.
 */
package app.torvinia.nativeapp.ui.ideen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ExperimentalMaterial3Api
import app.torvinia.nativeapp.ui.components.EmptyStateCard
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.data.local.entity.IdeeEntity
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.ui.components.LinkifiedText
import app.torvinia.nativeapp.ui.theme.Spacing
import app.torvinia.nativeapp.ui.util.DateUtil

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IdeenScreen(
    onCreate: () -> Unit,
    onEdit: (String) -> Unit,
    model: IdeenViewModel = hiltViewModel(),
) {
    // The raw State object is kept, not only its value, because it is passed down to
    // ErledigteAnzeigenLabel and IdeenList, which read it themselves; ui is the delegated value
    // read in this function.
    val uiState = model.state.collectAsStateWithLifecycle()
    val ui by uiState
    val snackbarHostState = remember { SnackbarHostState() }
    // The holder itself goes to IdeenList, while detailIdee is its delegate used here. A null
    // value means no detail dialog is shown.
    val detailIdeeState = remember { mutableStateOf<IdeeEntity?>(null) }
    var detailIdee by detailIdeeState
    // A non-null value shows the delete confirmation for that idea.
    var deleteOffer by remember { mutableStateOf<IdeeEntity?>(null) }
    val meId = ui.meId

    // This flag holds back aktualisiereLastSeen until markAlsGelesen has been called at least
    // once.
    var initialMarkiertGesetzt by remember { mutableStateOf(false) }
    // The effect is keyed on meId, so it runs again whenever meId changes and does nothing while
    // it is null. For example, if meId is null on first composition and later becomes a value,
    // markAlsGelesen runs at that point and sets the flag.
    LaunchedEffect(meId) {
        if (meId != null) {
            model.markAlsGelesen()
            initialMarkiertGesetzt = true
        }
    }
    // The effect restarts on every new ideen list, including the first composition. Until the flag
    // is set it has no effect, so list emissions before the first markAlsGelesen call are ignored.
    LaunchedEffect(ui.ideen) {
        if (ui.meId != null && initialMarkiertGesetzt) {
            model.aktualisiereLastSeen()
        }
    }
    // Offenen Detail-Dialog mit der aktuellen Version der Idee synchron halten
    LaunchedEffect(ui.ideen) {
        // The delegate is copied into a local val so the null check can smart-cast. If the idea no
        // longer exists in the list, firstOrNull returns null and the dialog closes by itself.
        val d = detailIdee
        if (d != null) {
            detailIdee = ui.ideen.firstOrNull { it.id == d.id }
        }
    }

    // showSnackbar suspends until the snackbar is dismissed or times out, and only then is
    // clearError called. If ui.error changes in the meantime, the effect restarts and the earlier
    // coroutine is cancelled before it can clear anything.
    LaunchedEffect(ui.error) {
        ui.error?.let {
            snackbarHostState.showSnackbar(it)
            model.clearError()
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            FloatingActionButton(onClick = onCreate) {
                Icon(Icons.Default.Add, contentDescription = "Neue Idee")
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
            // Titel links, Umschalter für erledigte Einträge rechts
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Pinnwand",
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.primary,
                )
                // remember(model) keeps one action instance for as long as the view model stays
                // the same, so the button does not get a new onClick on each recomposition.
                TextButton(
                    onClick = remember(model) { ToggleErledigteAnzeigenAction(model) },
                ) {
                    ErledigteAnzeigenLabel(uiState)
                }
            }

            // Initial loading replaces the whole list with a centered spinner. A later refresh is
            // shown by PullToRefreshBox through ui.refreshing instead.
            if (ui.loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                PullToRefreshBox(
                    isRefreshing = ui.refreshing,
                    onRefresh = remember(model) { RefreshAction(model) },
                    modifier = Modifier.fillMaxSize(),
                ) {
                    IdeenList(uiState, detailIdeeState)
                }
            }
        }
    }

    // The dialog is drawn after the Scaffold, on top of it. onErledigt negates the idea's current
    // erledigt value. Because the sync effect above swaps in the updated idea, a second tap
    // toggles the value back.
    detailIdee?.let { idee ->
        IdeeDetailDialog(
            idee = idee,
            meId = ui.meId,
            rolle = ui.rolle,
            actionLoading = ui.actionLoading,
            onDismiss = { detailIdee = null },
            onErledigt = { model.setErledigt(idee.id, !idee.erledigt) },
            onBearbeiten = { detailIdee = null; onEdit(idee.id) },
            onLoeschen = { deleteOffer = idee; detailIdee = null },
        )
    }

    // onConfirm starts the delete and clears deleteOffer right away, so the dialog closes without
    // waiting for the result. While it is open, ui.actionLoading only disables the confirm button.
    deleteOffer?.let { idee ->
        DeleteIdeenDialog(
            loading = ui.actionLoading,
            onCancel = { deleteOffer = null },
            onConfirm = { model.delete(idee.id); deleteOffer = null },
        )
    }
}

@Composable
internal fun IdeeCard(
    idee: IdeeEntity,
    meId: String?,
    rolle: Rolle?,
    onClick: () -> Unit,
) {
    // Any idea not created by meId counts as coming from the partner, but only when meId is known.
    // The dot below is shown only if the idea is also not erledigt.
    val neuVomPartner = meId != null && idee.erstelltVon != meId
    // When meId is null, every idea is labelled "Partner".
    val autorLabel = if (meId != null && idee.erstelltVon == meId) "Du" else "Partner"
    // Erledigte Einträge werden abgeschwächt dargestellt
    val containerColorAlpha = if (idee.erledigt) {
        // Only the surface colour is faded; the title below gets its own strike-through and 0.5
        // alpha.
        MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)
    } else {
        MaterialTheme.colorScheme.surface
    }
    // The whole card is the tap target; onClick is supplied by the caller.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = containerColorAlpha,
        ),
    ) {
        Row(
            modifier = Modifier.padding(Spacing.Card.innerPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column take the width left in the row.
            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                // Erledigte Einträge durchgestrichen
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Giving the title weight(1f) leaves room for the 6 dp spacer and 8 dp dot at
                    // the end of the row. Long titles stop at two lines with an ellipsis.
                    Text(
                        text = idee.titel,
                        style = if (idee.erledigt)
                            MaterialTheme.typography.titleMedium.copy(textDecoration = TextDecoration.LineThrough)
                        else
                            MaterialTheme.typography.titleMedium,
                        color = if (idee.erledigt)
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                        else
                            MaterialTheme.colorScheme.primary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    // Punkt am Zeilenende für offene Ideen des Partners
                    if (neuVomPartner && !idee.erledigt) {
                        Spacer(Modifier.width(6.dp))
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primary),
                        )
                    }
                }
                Spacer(Modifier.height(2.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        autorLabel,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                    Text(
                        "·",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                    // The relative age is computed at composition time, so it only changes when
                    // the card recomposes.
                    Text(
                        formatRelativ(idee.erstelltAm),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
            }
        }
    }
}

// Detail-Dialog mit verlinkter Beschreibung und Aktionen
@Composable
private fun IdeeDetailDialog(
    idee: IdeeEntity,
    meId: String?,
    rolle: Rolle?,
    actionLoading: Boolean,
    onDismiss: () -> Unit,
    onErledigt: () -> Unit,
    onBearbeiten: () -> Unit,
    onLoeschen: () -> Unit,
) {
    // Editing and deleting are allowed for the author, or for any user whose rolle is Rolle.DOM,
    // but never when meId is null. Both buttons below check this same flag.
    val darfBearbeiten = meId != null && (idee.erstelltVon == meId || rolle == Rolle.DOM)
    val autorLabel = if (meId != null && idee.erstelltVon == meId) "Du" else "Partner"
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                idee.titel,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge,
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A description that is null, empty or whitespace-only is left out entirely.
                val beschreibung = idee.beschreibung?.takeIf { it.isNotBlank() }
                if (beschreibung != null) {
                    LinkifiedText(
                        text = beschreibung,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Text(
                    "Von: $autorLabel · ${formatDatum(idee.erstelltAm)}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.secondary,
                )
                // The completion date appears only when the idea is erledigt and erledigtAm is
                // also set.
                if (idee.erledigt && idee.erledigtAm != null) {
                    Text(
                        "Erledigt: ${formatDatum(idee.erledigtAm!!)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.tertiary,
                    )
                }
                Spacer(Modifier.height(4.dp))
                // Every user sees the toggle button. Like all action buttons here, it is disabled
                // while actionLoading is true.
                OutlinedButton(
                    onClick = onErledigt,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !actionLoading,
                ) {
                    IdeeDetailToggleContent(idee)
                }
                if (darfBearbeiten) {
                    OutlinedButton(
                        onClick = onBearbeiten,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !actionLoading,
                    ) { Text("Bearbeiten") }
                }
                if (darfBearbeiten) {
                    OutlinedButton(onClick = onLoeschen, modifier = Modifier.fillMaxWidth(),
                        enabled = !actionLoading,
                        border = androidx.compose.foundation.BorderStroke(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.error,
                        ),
                    ) {
                        Text(
                            "Löschen",
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Schließen") } },
    )
}

// Bestätigungs-Dialog vor dem Löschen
@Composable
private fun DeleteIdeenDialog(loading: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) {
    // Dismissing outside the dialog counts as cancelling. Only the confirm button is disabled
    // while loading.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text("Idee löschen?") },
        text = { Text("Diese Aktion kann nicht rückgängig gemacht werden.") },
        confirmButton = { TextButton(onClick = onConfirm, enabled = !loading) { Text("Löschen") } },
        dismissButton = { TextButton(onClick = onCancel) { Text("Abbrechen") } },
    )
}

/**
 * Absolute dates are formatted by DateUtil, the same call formatRelativ uses for its fallback.
 */
private fun formatDatum(epochMs: Long): String = DateUtil.formatDatum(epochMs)

// Relative Zeit: Gerade eben, vor X Min/Std, Gestern, vor X Tagen, sonst Datum
private fun formatRelativ(epochMs: Long): String {
    // Integer division truncates each unit. For example, a diff of 5,400,000 ms gives 90 minutes
    // and 1 hour, so the result is "Vor 1 Std.". A diff of 30 hours gives days = 1, so the result
    // is "Gestern". Because hours >= 24 already implies days >= 1, "Gestern" covers ages of 24 to
    // 47 hours. A timestamp in the future makes diff negative, so minutes < 1 and the result is
    // "Gerade eben".
    val diff = System.currentTimeMillis() - epochMs
    val minutes = diff / 60_000
    val hours = diff / 3_600_000
    val days = diff / 86_400_000
    return when {
        minutes < 1 -> "Gerade eben"
        minutes < 60 -> "Vor $minutes Min."
        hours < 24 -> "Vor $hours Std."
        days == 1L -> "Gestern"
        days < 7 -> "Vor $days Tagen"
        else -> DateUtil.formatDatum(epochMs)
    }
}

/** Leer-Hinweis der Pinnwand (IdeenList). */
@Composable
internal fun EmptyIdeen() {
    // The empty-board hint points the user to the + floating action button, which calls onCreate.
    EmptyStateCard(
        icon = Icons.Default.Checklist,
        title = "Noch keine Ideen",
        body = "Tippe auf +, um eine Idee an die Pinnwand zu heften.",
    )
}
