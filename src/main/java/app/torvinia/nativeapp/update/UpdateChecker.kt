/*
 * Turns UpdateViewModel's state into dialogs: an offer with release notes, a progress dialog while
 * downloading, a bar without a value while installing, and a failure dialog with retry. Before
 * installing, it checks whether the app may install packages. If not, it opens the system
 * permission screen through an activity-result launcher, whose callback picks the download up
 * again once installing is allowed. Every user action goes to the view model.
 */
package app.torvinia.nativeapp.update

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

/** Zeigt den Update-Ablauf aus [UpdateViewModel.state]; Idle, Prüfen und Erfolg zeigen nichts. */
@Composable
fun UpdateChecker(vm: UpdateViewModel = hiltViewModel()) {
    val state by vm.state.collectAsState()
    // Zurück aus den Einstellungen „Unbekannte Apps installieren“: mit Erlaubnis neu laden.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The callback reads the state again when it fires, so it retries only if the offer is
        // still showing and the permission was granted. Coming back without granting changes
        // nothing here.
        val s = state
        if (s is UpdateState.UpdateAvailable && vm.canInstallPackages()) vm.retryAfterPermission(s.apkUrl)
    }
    when (val s = state) {
        is UpdateState.UpdateAvailable -> AlertDialog(
            onDismissRequest = vm::dismiss,
            title = { Text("Update verfügbar: ${s.version}") },
            text = { Column { s.notes.forEach { Text("• $it") } } },
            confirmButton = {
                TextButton(onClick = {
                    if (vm.canInstallPackages()) vm.startDownloadAndInstall(s.apkUrl)
                    else permissionLauncher.launch(vm.buildInstallPermissionIntent())
                }) { Text("Installieren") }
            },
            dismissButton = { TextButton(onClick = vm::dismiss) { Text("Später") } },
        )
        is UpdateState.Downloading -> AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            title = { Text("Update wird geladen…") },
            text = { LinearProgressIndicator(progress = { s.progress }, modifier = Modifier.fillMaxWidth()) },
        )
        // Neither this dialog nor the download dialog above reacts to back or outside taps, since
        // onDismissRequest does nothing. Here the bar gets no progress value, so it runs without
        // one.
        UpdateState.Installing -> AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            title = { Text("Update wird installiert…") },
            text = { LinearProgressIndicator(Modifier.fillMaxWidth()) },
        )
        is UpdateState.Failure -> AlertDialog(
            onDismissRequest = vm::dismiss,
            title = { Text("Update fehlgeschlagen") },
            text = { Text(s.message) },
            confirmButton = { TextButton(onClick = vm::retry) { Text("Erneut versuchen") } },
            dismissButton = { TextButton(onClick = vm::dismiss) { Text("Schließen") } },
        )
        else -> Unit
    }
}
