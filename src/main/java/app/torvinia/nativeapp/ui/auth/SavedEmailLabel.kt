/*
 * Shows which stored account a fingerprint login will use, inserting savedEmail as given, without
 * formatting.
 */
package app.torvinia.nativeapp.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SavedEmailLabel(savedEmail: String) {
    // Content of the biometric login button.
    Text("Mit Fingerabdruck einloggen als $savedEmail")
}
