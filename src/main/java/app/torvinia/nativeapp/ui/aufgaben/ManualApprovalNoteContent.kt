/*
 * Builds column content that shows a task's manualApprovalNote as small text in error-container
 * colours, padded like card content.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.ui.theme.Spacing

/**
 * A null note becomes an empty string, so the Text is still composed and its padding still takes
 * up space.
 */
internal fun manualApprovalNoteContent(
    task: TaskEntity,
): @Composable ColumnScope.() -> Unit = {
    val manualNote = task.manualApprovalNote ?: ""
    Text(
        text = manualNote,
        modifier = Modifier.padding(Spacing.Card.innerPadding),
        color = MaterialTheme.colorScheme.onErrorContainer,
        style = MaterialTheme.typography.bodySmall,
    )
}
