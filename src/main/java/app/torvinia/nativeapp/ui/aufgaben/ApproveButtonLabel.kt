/*
 * Builds the approve button's label, which shows the task's point value in the button text.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.torvinia.nativeapp.data.local.entity.TaskEntity

internal fun approveButtonLabel(
    task: TaskEntity,
): @Composable RowScope.() -> Unit = {
    Text("Genehmigen (+${task.punkteWert} Punkte)")
}
