/*
 * Chooses the toggle's text from the erledigteAnzeigen flag: when true the label offers hiding,
 * otherwise showing.
 */
package app.torvinia.nativeapp.ui.ideen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun RowScope.ErledigteAnzeigenLabel(state: State<IdeenUiState>) {
    Text(
        if (state.value.erledigteAnzeigen) "Erledigte ausblenden" else "Erledigte anzeigen",
    )
}
