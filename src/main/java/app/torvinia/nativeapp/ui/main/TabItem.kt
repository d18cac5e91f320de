/*
 * Holds one bottom-bar tab as plain data and draws its two slots; tabIcon reuses the label as the
 * icon's content description, so renaming a tab also changes what screen readers announce.
 */
package app.torvinia.nativeapp.ui.main

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** One bottom-bar tab: its start route, label and icon. */
internal data class TabItem(
    val route: String,
    val label: String,
    val icon: ImageVector,
)

@Composable
internal fun tabIcon(tab: TabItem) {
    Icon(tab.icon, contentDescription = tab.label)
}

@Composable
internal fun tabLabel(tab: TabItem) {
    Text(tab.label)
}
