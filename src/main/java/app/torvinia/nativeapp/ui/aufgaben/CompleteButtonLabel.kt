/*
 * Builds the completion button's label; tasks with beweisPflicht set get a proof-submission
 * wording, and all others get a plain completion wording.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.torvinia.nativeapp.data.local.entity.TaskEntity

internal fun completeButtonLabel(
    task: TaskEntity,
): @Composable RowScope.() -> Unit = {
    Text(if (task.beweisPflicht) "Mit Beweis erledigen" else "Erledigt melden")
}
