/*
 * Renders one task's detail screen from AufgabeDetailViewModel state and turns user actions into
 * view-model calls. AufgabeDetailScreen loads the task, shows errors as snackbars and owns four
 * dialog flags. The content builder raises these flags, and the dialogs lower them after calling
 * reject, approve, reactivate or submitMitMedien. DetailCard and StatusInfo render task fields,
 * and BeweiseCard lists proofs while BeweisMedium fetches each image or video through the supplied
 * suspend loader.
 */
package app.torvinia.nativeapp.ui.aufgaben

import android.graphics.BitmapFactory
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.io.File
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torvinia.nativeapp.data.local.entity.BeweisEntity
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.domain.model.BeweisTyp
import app.torvinia.nativeapp.domain.model.TaskStatus
import app.torvinia.nativeapp.domain.model.TaskTyp
import app.torvinia.nativeapp.ui.components.DatePickerField
import app.torvinia.nativeapp.ui.components.LinkifiedText
import app.torvinia.nativeapp.ui.theme.Spacing
import app.torvinia.nativeapp.ui.util.DateUtil
import kotlinx.coroutines.launch

/** Detailansicht einer Aufgabe mit den Aktionen beider Rollen und ihren Dialogen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AufgabeDetailScreen(
    taskId: String,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onCopy: () -> Unit,
    vm: AufgabeDetailViewModel = hiltViewModel(),
) {
    // Keyed on taskId, so the load runs on first composition and again only if the id changes, not
    // on every recomposition.
    LaunchedEffect(taskId) { vm.load(taskId) }
    val state = vm.state.collectAsStateWithLifecycle()
    // The four dialog flags are plain remember state handed to AufgabeDetailScreenContent, which
    // sets them; the dialogs below clear them on confirm or dismiss.
    val showSubmitDialog = remember { mutableStateOf(false) }
    val showRejectDialog = remember { mutableStateOf(false) }
    val showManualApproveDialog = remember { mutableStateOf(false) }
    val showReactivateDialog = remember { mutableStateOf(false) }
    val snackbarHost = remember { SnackbarHostState() }

    val error = state.value.error
    // showSnackbar suspends until the snackbar goes away, so clearError runs afterwards; resetting
    // error to null also lets an identical message later restart this effect.
    LaunchedEffect(error) {
        if (error != null) {
            snackbarHost.showSnackbar(error)
            vm.clearError()
        }
    }

    Scaffold(
        topBar = { TopAppBar(title = { Text(state.value.task?.titel ?: "Aufgabe") }, navigationIcon = backButtonContent(onBack)) },
        snackbarHost = { SnackbarHost(snackbarHost) },
    ) { padding ->
        Column {
            // The progress card appears only while progressLabel is non-null, and it applies the
            // scaffold padding to itself.
            state.value.progressLabel?.let { label ->
                Card(
                    modifier = Modifier.fillMaxWidth().padding(padding).padding(horizontal = Spacing.Screen.horizontalPadding),
                    content = progressCardContent(label, state),
                )
            }
            // AufgabeDetailScreenContent returns a lambda over the scaffold padding, which is
            // invoked at once inside the Column.
            AufgabeDetailScreenContent(
                state, onBack, vm, onKopieren = onCopy, onEdit = onEdit,
                showSubmitDialog, showRejectDialog, showManualApproveDialog, showReactivateDialog,
            ).invoke(padding)
        }
    }

    // Until the task is loaded the dialogs are not composed at all, even if a flag is already
    // true.
    val task = state.value.task ?: return
    if (showSubmitDialog.value) SubmitDialog(task, vm) { showSubmitDialog.value = false }
    if (showRejectDialog.value) {
        // Remembered inside the if-block, so the reason is dropped when the dialog closes and a
        // reopened dialog starts empty; confirm stays disabled for a blank reason and sends the
        // reason trimmed.
        var grund by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showRejectDialog.value = false },
            title = { Text("Ablehnen") },
            text = { OutlinedTextField(grund, { grund = it }, label = { Text("Begründung *") }) },
            confirmButton = {
                Button(onClick = { vm.reject(grund.trim()); showRejectDialog.value = false }, enabled = grund.isNotBlank()) { Text("Ablehnen") }
            },
            dismissButton = { TextButton(onClick = { showRejectDialog.value = false }) { Text("Abbrechen") } },
        )
    }
    if (showManualApproveDialog.value) {
        // The optional comment is trimmed and sent as null when blank, so "  " becomes null; the
        // approval is flagged manualWithoutProof.
        var kommentar by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showManualApproveDialog.value = false },
            title = { Text("Ohne Beweis freigeben") },
            text = { OutlinedTextField(kommentar, { kommentar = it }, label = { Text("Kommentar (optional)") }) },
            confirmButton = {
                Button(
                    onClick = {
                        vm.approve(kommentar.trim().takeIf { it.isNotBlank() }, manualWithoutProof = true)
                        showManualApproveDialog.value = false
                    },
                    content = approveButtonLabel(task),
                )
            },
            dismissButton = { TextButton(onClick = { showManualApproveDialog.value = false }) { Text("Abbrechen") } },
        )
    }
    if (showReactivateDialog.value) {
        // Null until a date is picked, which keeps Reaktivieren disabled; the picked epoch
        // milliseconds go through DateUtil.epochMilliToIsoString before vm.reactivate, and the
        // click also closes the dialog.
        var datum by remember { mutableStateOf<Long?>(null) }
        AlertDialog(
            onDismissRequest = { showReactivateDialog.value = false },
            title = { Text("Reaktivieren") },
            text = { DatePickerField("Neues Fälligkeitsdatum", datum, { datum = it }) },
            confirmButton = {
                Button(
                    onClick = {
                        datum?.let { vm.reactivate(DateUtil.epochMilliToIsoString(it)) }
                        showReactivateDialog.value = false
                    },
                    enabled = datum != null,
                ) { Text("Reaktivieren") }
            },
            dismissButton = { TextButton(onClick = { showReactivateDialog.value = false }) { Text("Abbrechen") } },
        )
    }
}

/** Sub: Aufgabe melden, optional mit Text und bis zu drei Fotos/Videos. */
@Composable
private fun SubmitDialog(task: TaskEntity, vm: AufgabeDetailViewModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // This scope is cancelled when the dialog leaves composition, so a media-reading coroutine
    // still running at dismissal is cancelled with it.
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf("") }
    // pickLoading, pickError and pickedItems are kept as State holders rather than delegated vars,
    // because readPickedMedia and SubmitDialogPickLabel receive the holders themselves.
    val pickLoading = remember { mutableStateOf(false) }
    val pickError = remember { mutableStateOf<String?>(null) }
    val pickedItems = remember { mutableStateOf<List<AufgabeDetailViewModel.MediaItem>>(emptyList()) }
    // The system picker caps the selection at three items; an empty result, such as when the user
    // backs out, leaves the previous selection untouched.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxItems = 3)) { uris ->
        if (uris.isNotEmpty()) scope.launch { readPickedMedia(pickLoading, pickError, uris, context, pickedItems) }
    }
    val pickLabel = remember { SubmitDialogPickLabel(pickLoading, pickedItems) }
    // Confirm needs no read in progress and, when task.beweisPflicht is set, at least one picked
    // item or non-blank text; for example, with proof required, no media and text "  " it stays
    // disabled. Clicking it closes the dialog right after calling submitMitMedien, without waiting
    // on any result.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(task.titel) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
                OutlinedTextField(text, { text = it }, label = { Text("Kommentar (optional)") }, modifier = Modifier.fillMaxWidth())
                // Disabled while pickLoading is true, so a second pick cannot start alongside a
                // running read.
                OutlinedButton(
                    onClick = { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) },
                    enabled = !pickLoading.value,
                ) { with(pickLabel) { invoke() } }
                if (pickedItems.value.isNotEmpty()) Text("${pickedItems.value.size} Datei(en) ausgewählt")
                pickError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            Button(
                onClick = { vm.submitMitMedien(text, pickedItems.value, context); onDismiss() },
                enabled = !pickLoading.value && (!task.beweisPflicht || pickedItems.value.isNotEmpty() || text.isNotBlank()),
                content = completeButtonLabel(task),
            )
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Abbrechen") } },
    )
}

/** Alle Daten der Aufgabe. */
@Composable
internal fun DetailCard(task: TaskEntity) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            Text(task.titel, style = MaterialTheme.typography.titleLarge)
            // A null or blank description is skipped entirely rather than rendered as an empty
            // LinkifiedText.
            task.beschreibung?.takeIf { it.isNotBlank() }?.let { LinkifiedText(it) }
            Text("Fällig: ${DateUtil.formatDatum(task.faelligkeitsdatum)}")
            Text("Schwierigkeit: ${task.schwierigkeit.label}")
            Text("Punkte: ${task.punkteWert}")
            // The penalty line appears only for a positive strafePunkte; zero or negative values
            // hide it.
            if (task.strafePunkte > 0) Text("Strafe bei Verfall: ${task.strafePunkte} Punkte")
            // The Maßnahme text is shown only for REGULAR tasks, even when a task of another type
            // carries one.
            if (task.taskTyp == TaskTyp.REGULAR) task.massnahmeText?.let { Text("Maßnahme: $it") }
            when (task.taskTyp) {
                TaskTyp.REGULAR -> Text("Einmalig")
                // Prints the raw enum names rather than the Rhythmus.label texts: rhythmus WEEKLY
                // with no serieStatus reads "Wiederkehrend (WEEKLY)", and each missing part is
                // simply left out.
                TaskTyp.RECURRING -> Text("Wiederkehrend" + (task.rhythmus?.let { " (${it.name})" } ?: "") + (task.serieStatus?.let { " · ${it.name}" } ?: ""))
                TaskTyp.PUNISHMENT -> Text("Strafaufgabe" + (task.strafGrund?.let { ": $it" } ?: ""))
            }
            if (task.beweisPflicht) Text("Beweis erforderlich")
        }
    }
}

/** Status der Aufgabe mit kurzer Erklärung. */
@Composable
internal fun StatusInfo(task: TaskEntity) {
    // Because the when is used as an expression, it must cover every TaskStatus, so a new status
    // fails to compile until it gets a text here; EXPIRED adds the date only when abgelaufenAm is
    // set.
    val text = when (task.status) {
        TaskStatus.PENDING -> "Offen"
        TaskStatus.PENDING_REVIEW -> "Wartet auf Prüfung"
        TaskStatus.BEWEIS_ANGEFORDERT -> "Beweis angefordert"
        TaskStatus.COMPLETED -> "Erledigt"
        TaskStatus.REJECTED -> "Abgelehnt – bitte erneut einreichen"
        TaskStatus.EXPIRED -> "Abgelaufen" + (task.abgelaufenAm?.let { " am ${DateUtil.formatDatum(it)}" } ?: "")
        TaskStatus.DELETED -> "Gelöscht"
    }
    Text("Status: $text", style = MaterialTheme.typography.titleMedium)
    // The highlighted note card is shown whenever manualApprovalNote is non-null, whatever the
    // status.
    if (task.manualApprovalNote != null) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
            content = manualApprovalNoteContent(task),
        )
    }
}

/** Liste der Beweise einer Einreichung. */
@Composable
internal fun BeweiseCard(beweise: List<BeweisEntity>, authToken: () -> String?, load: suspend (BeweisEntity) -> ByteArray) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Spacing.Card.innerPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            Text("Beweise", style = MaterialTheme.typography.titleMedium)
            // The placeholder appears only for an empty list; otherwise each proof is rendered in
            // list order.
            if (beweise.isEmpty()) Text("Noch kein Beweis")
            beweise.forEach { b ->
                when (b.typ) {
                    BeweisTyp.TEXT -> Text(b.inhalt)
                    BeweisTyp.IMAGE -> Text("Bild vom ${DateUtil.formatDatum(b.hochgeladenAm)}")
                    BeweisTyp.VIDEO -> Text("Video vom ${DateUtil.formatDatum(b.hochgeladenAm)}")
                }
                // TEXT proofs show their content directly; IMAGE and VIDEO get a caption with the
                // upload date and the loaded medium below it.
                if (b.typ != BeweisTyp.TEXT) BeweisMedium(b, load)
            }
        }
    }
}

/** Bild oder Video eines Beweises: vorsigniert geladen, entschlüsselt und angezeigt. */
@Composable
private fun BeweisMedium(b: BeweisEntity, load: suspend (BeweisEntity) -> ByteArray) {
    val context = LocalContext.current
    // produceState, keyed on b.id, starts at null to mean loading and stores the loader's outcome
    // wrapped by runCatching, so a thrown exception becomes a failure instead of crashing the
    // composition.
    val geladen by produceState<Result<ByteArray>?>(null, b.id) { value = runCatching { load(b) } }
    val bytes = geladen?.getOrNull()
    // The branches run in this order: null state shows the spinner, a failed result shows the
    // error text, and only real bytes reach the image or video branches.
    when {
        geladen == null -> CircularProgressIndicator()
        bytes == null -> Text("Beweis konnte nicht geladen werden", color = MaterialTheme.colorScheme.error)
        // decodeByteArray returns null for data it cannot decode, and that case falls through to
        // the fallback message.
        b.typ == BeweisTyp.IMAGE -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
            ?.let { Image(it, contentDescription = "Bild-Beweis", modifier = Modifier.fillMaxWidth()) }
            ?: Text("Bild konnte nicht angezeigt werden", color = MaterialTheme.colorScheme.error)
        else -> {
            // VideoView plays from a path, so the bytes are written to a cache file named after
            // the proof id; remember keyed on b.id writes the file once per id while this stays
            // composed.
            val datei = remember(b.id) { File(context.cacheDir, "beweis_${b.id}.mp4").apply { writeBytes(bytes) } }
            // The factory runs once per view, so the video path is fixed at creation; the height
            // is set to 240 dp.
            AndroidView(
                factory = { VideoView(it).apply { setMediaController(MediaController(it)); setVideoPath(datei.path) } },
                modifier = Modifier.fillMaxWidth().height(240.dp).semantics { contentDescription = "Video-Beweis" },
            )
        }
    }
}
