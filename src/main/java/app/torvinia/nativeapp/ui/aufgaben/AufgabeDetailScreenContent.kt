/*
 * Renders the detail view of one task from a UI state that is read through a Compose State on
 * every recomposition. The view is a loading spinner, a fallback when no task is present, or a
 * scrolling column. That column holds the task card, its status, a summary of a pending
 * submission, the proof card, a manual-approval banner and a block of action buttons chosen by
 * role and task status. Approve, request-proof and delete call the ViewModel directly. Submit,
 * reject, manual approve and reactivate only set one of four MutableState<Boolean> flags handed in
 * by the caller, and this class only ever sets them to true.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.torvinia.nativeapp.domain.model.BeweisTyp
import app.torvinia.nativeapp.domain.model.Rolle
import app.torvinia.nativeapp.domain.model.SubmissionStatus
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.ui.theme.Spacing

/**
 * Holds the state, the ViewModel and the callbacks as constructor fields so that invoke can be
 * called like a composable function with only the scaffold padding; the caller keeps ownership of
 * the four dialog flags.
 */
internal class AufgabeDetailScreenContent(
    private val state: State<AufgabeDetailUiState>,
    private val onBack: () -> Unit,
    private val vm: AufgabeDetailViewModel,
    private val onKopieren: () -> Unit,
    private val onEdit: () -> Unit,
    private val showSubmitDialog: MutableState<Boolean>,
    private val showRejectDialog: MutableState<Boolean>,
    private val showManualApproveDialog: MutableState<Boolean>,
    private val showReactivateDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Loading wins over everything else. The early return means no task content or buttons are
        // drawn while loading is true, even if a task is already in the state.
        if (state.value.loading) {
            Box(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator() }
            return
        }
        // Reached only once loading is false. A null task here means the entry could not be shown,
        // so the user gets a message and a way back instead of an empty screen.
        val task = state.value.task
        if (task == null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = Spacing.Screen.horizontalPadding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "Dieser Eintrag ist nicht mehr verfügbar.",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.height(16.dp))
                OutlinedButton(
                    onClick = onBack,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Zurück zu Aufgaben") }
            }
            return
        }

        // innerPadding is applied before verticalScroll, so the scaffold insets stay fixed. The
        // horizontal, top and bottom padding come after it, so they become part of the scrolled
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.Screen.horizontalPadding)
                .padding(top = Spacing.Screen.topPadding, bottom = Spacing.Screen.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingBetween),
        ) {
            DetailCard(task)
            StatusInfo(task)

            // Show what the pending submission contains
            if (state.value.rolle == Rolle.DOM && task.status in listOf(
                    TaskStatus.PENDING_REVIEW,
                    TaskStatus.BEWEIS_ANGEFORDERT
                )
            ) {
                // Only the first submission in list order with PENDING_APPROVAL is summarised,
                // even if several such submissions exist.
                val pendingSub = state.value.submissions.firstOrNull {
                    it.status == SubmissionStatus.PENDING_APPROVAL
                }
                if (pendingSub != null) {
                    // A submission with no entry in the beweise map counts as having no proof.
                    // Unless an action is running, it ends in the "Kein Beweis hochgeladen"
                    // branch.
                    val pendingBeweise = state.value.beweise[pendingSub.id] ?: emptyList()
                    // Only IMAGE and VIDEO entries count as files; TEXT entries are checked
                    // separately below.
                    val fileCount = pendingBeweise.count { b ->
                        b.typ == BeweisTyp.IMAGE || b.typ == BeweisTyp.VIDEO
                    }
                    // Branch order matters. A running action shows the upload message even when
                    // files are already listed. Otherwise one file gives "1 Datei eingereicht" and
                    // three give "3 Dateien eingereicht". "Nur Text eingereicht" appears only when
                    // there are zero files and at least one TEXT entry.
                    val statusText = when {
                        state.value.actionLoading -> "Beweis wird noch hochgeladen…"
                        fileCount > 0 -> "$fileCount Datei${if (fileCount > 1) "en" else ""} eingereicht"
                        pendingBeweise.any { b -> b.typ == BeweisTyp.TEXT } -> "Nur Text eingereicht"
                        else -> "Kein Beweis hochgeladen"
                    }
                    Text(
                        statusText,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.secondary,
                        modifier = Modifier.padding(vertical = 2.dp),
                    )
                }
            }

            // Show proof of the latest pending or approved submission, else of the latest submission
            val bestSub = state.value.submissions
                .filter { it.status == SubmissionStatus.PENDING_APPROVAL || it.status == SubmissionStatus.APPROVED }
                .maxByOrNull { it.eingereichtAm }
                ?: state.value.submissions.maxByOrNull { it.eingereichtAm }
            // The card also appears for a task that requires proof but has no submissions yet. In
            // that case bestSub is null and the card receives an empty list. When several
            // submissions share the latest eingereichtAm, maxByOrNull keeps the first of them.
            val showBeweise = task.beweisPflicht || state.value.submissions.isNotEmpty()
            if (showBeweise) {
                // The token lambda is remembered with vm as key, so the same lambda instance is
                // passed on each recomposition until the ViewModel changes. load is passed as a
                // method reference.
                BeweiseCard(
                    beweise = bestSub?.let { state.value.beweise[it.id] } ?: emptyList(),
                    authToken = remember(vm) { { vm.authToken() } },
                    load = vm::loadBeweisBytes,
                )
            }

            // Manual approval warning banner
            if (task.status == TaskStatus.COMPLETED && task.manualApprovalNote != null) {
                // The banner depends only on manualApprovalNote being non-null; the note's own
                // text is not displayed, only the fixed warning strings.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            "\u26A0 MANUELL FREIGEGEBEN",
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.error,
                        )
                        Text(
                            "Aufgabe ohne Nachweis als erledigt bewertet",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                }
            }

            // Sub-Aktionen
            if (state.value.rolle == Rolle.SUB && task.status in listOf(
                    TaskStatus.PENDING,
                    TaskStatus.REJECTED
                )
            ) {
                // The whole action block is one if/else-if chain, so at most one group of buttons
                // is drawn. Because SUB cases are tested first, DOM cases are reached only for
                // other roles. Every button is disabled while actionLoading is true, which blocks
                // repeat taps during a running action. The submit label follows beweisPflicht.
                Button(
                    onClick = { showSubmitDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) {
                    Text(if (task.beweisPflicht) "Beweis einreichen" else "Als erledigt einreichen")
                }
            } else if (state.value.rolle == Rolle.SUB && task.status == TaskStatus.BEWEIS_ANGEFORDERT) {
                // When proof has been requested, a SUB user opens the same submit dialog flag as
                // for a first submission; only the label differs.
                Button(
                    onClick = { showSubmitDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Beweis nachreichen") }
            }
            // Dom-Aktionen
            else if (state.value.rolle == Rolle.DOM && task.status == TaskStatus.PENDING_REVIEW) {
                // Approval runs immediately without a confirmation dialog, unlike rejection, which
                // goes through showRejectDialog.
                Button(
                    onClick = { vm.approve() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text(if (task.beweisPflicht) "Ja, Beweis ok" else "Ja, erledigt") }

                OutlinedButton(
                    onClick = { showRejectDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Ablehnen") }

                // Requesting proof again also calls the ViewModel directly with no dialog.
                TextButton(
                    onClick = { vm.requestProof() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Nochmal ran") }
            } else if (state.value.rolle == Rolle.DOM && task.status == TaskStatus.BEWEIS_ANGEFORDERT) {
                // Approving without proof needs the confirmation dialog behind
                // showManualApproveDialog; the hint below tells the user it is recorded in the
                // history.
                Button(
                    onClick = { showManualApproveDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Trotzdem freigeben (ohne Beweis)") }
                Text(
                    "Wird in der Historie als manuell ohne Beweis vermerkt",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(horizontal = 4.dp),
                )

                OutlinedButton(
                    onClick = { showRejectDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Ablehnen") }
            } else if (state.value.rolle == Rolle.DOM && task.status == TaskStatus.EXPIRED) {
                // An expired task can be reactivated through its dialog or copied into a new task
                // through onKopieren; edit and delete are not offered in this state.
                Button(
                    onClick = { showReactivateDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Reaktivieren") }

                OutlinedButton(
                    onClick = onKopieren,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Als neue Aufgabe erstellen") }
            } else if (state.value.rolle == Rolle.DOM && task.status != TaskStatus.DELETED) {
                // This branch catches every DOM status not handled above except DELETED, for
                // example COMPLETED. Editing is offered only while the task is PENDING or
                // REJECTED, while copy and delete appear for all of these statuses.
                if (task.status == TaskStatus.PENDING || task.status == TaskStatus.REJECTED) {
                    OutlinedButton(
                        onClick = onEdit,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.value.actionLoading,
                    ) { Text("Bearbeiten") }
                }

                OutlinedButton(
                    onClick = onKopieren,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Kopieren") }

                // The soft delete runs immediately on tap with no confirmation dialog.
                OutlinedButton(
                    onClick = { vm.softDelete() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.value.actionLoading,
                ) { Text("Löschen") }
            }
        }
    }
}
