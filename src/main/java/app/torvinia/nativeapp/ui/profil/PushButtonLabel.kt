/*
 * Labels a row-scoped button from a shared MutableState, reading it during composition so the text
 * recomposes whenever pushEnabled changes.
 */
package app.torvinia.nativeapp.ui.profil

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PushButtonLabel(
    private val pushEnabled: MutableState<Boolean>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(if (pushEnabled.value) "Deaktivieren" else "In Einstellungen aktivieren")
    }
}
