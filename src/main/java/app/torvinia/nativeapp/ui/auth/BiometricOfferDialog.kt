package app.torvinia.nativeapp.ui.auth

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Modal dialog offering to enable biometric quick-login. The confirm action invokes
 * [onActivate]; the dismiss action and dismissing the dialog invoke [onSkip]. Title
 * and body are static.
 */
@Composable
fun BiometricOfferDialog(
    onActivate: () -> Unit,
    onSkip: () -> Unit,
) {
    // A back press or outside tap calls onSkip, just as "Nicht jetzt" does. Neither callback
    // closes the dialog; it stays until the caller stops composing it.
    AlertDialog(
        onDismissRequest = onSkip,
        confirmButton = {
            TextButton(onClick = onActivate) { Text("Aktivieren") }
        },
        dismissButton = {
            TextButton(onClick = onSkip) { Text("Nicht jetzt") }
        },
        title = { Text("Schnell-Login aktivieren?") },
        text = { Text("Mit Fingerabdruck schneller anmelden") },
    )
}
