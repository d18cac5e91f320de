package app.torvinia.nativeapp.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * "Kopieren" / "✓" toggle label for the bond-code copy button in
 * [DomBondCodeCard]; shows the check mark while [copiedState] is true.
 */
@Composable
internal fun RowScope.DomBondCodeButtonLabel(copiedState: MutableState<Boolean>) {
    // Reading copiedState.value here makes the label recompose whenever the caller flips the
    // state.
    Text(if (copiedState.value) "\u2713" else "Kopieren")
}
