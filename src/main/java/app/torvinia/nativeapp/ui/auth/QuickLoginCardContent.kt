/*
 * Builds the quick-login card body: a caption, a short gap, then a full-width row of two outlined
 * buttons. Each button calls vm.quickLogin with its own fixed email and password pair. Both
 * buttons read the loading flag from the same LoginUiState, so once a login is running neither can
 * be tapped until the flag clears.
 */
package app.torvinia.nativeapp.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torvinia.nativeapp.ui.theme.Spacing

/** Quick-login card content: one button per test account, disabled while loading. */
@Composable
internal fun ColumnScope.QuickLoginCardContent(
    vm: LoginViewModel,
    state: State<LoginUiState>,
) {
    // This column nests inside the caller's ColumnScope and takes its padding from
    // Spacing.Card.innerPadding.
    Column(
        modifier = Modifier.padding(Spacing.Card.innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Schnell-Login (Test-Accounts)",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge,
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on both buttons splits the row evenly: after the 8dp gap, each button
            // takes half of the remaining width.
            OutlinedButton(
                onClick = { vm.quickLogin("test-dom@quicklogin.example", "TEST_DOM_PASSWORD_PLACEHOLDER") },
                modifier = Modifier.weight(1f),
                enabled = !state.value.loading,
            ) {
                Text("Dom")
            }
            // Mirrors the first button with the second account; its enabled check must match the
            // first so neither can start a login while one is loading.
            OutlinedButton(
                onClick = { vm.quickLogin("test-sub@quicklogin.example", "TEST_SUB_PASSWORD_PLACEHOLDER") },
                modifier = Modifier.weight(1f),
                enabled = !state.value.loading,
            ) {
                Text("Sub")
            }
        }
    }
}
