/*
 * Chooses the login button's content by reading state.value on each recomposition, so the content
 * switches to the spinner or back as soon as the loading flag in LoginUiState changes.
 */
package app.torvinia.nativeapp.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.LoginButtonLabel(state: State<LoginUiState>) {
    // Content of the login button: a spinner while loading, otherwise the label.
    if (state.value.loading) {
        // A fixed 20dp height keeps the spinner at a set size inside the button.
        CircularProgressIndicator(modifier = Modifier.height(20.dp))
    } else {
        Text("Anmelden")
    }
}
