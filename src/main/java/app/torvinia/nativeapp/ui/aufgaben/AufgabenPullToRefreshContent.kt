/*
 * Reads the task list from the given state and shows either one empty-state item or one card per
 * task, with both branches sharing the same bottom padding and card spacing.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.torvinia.nativeapp.ui.theme.Spacing

/**
 * Content of the pull-to-refresh box: an empty-state item when there are no tasks,
 * otherwise one card per task, keyed by the task id.
 */
@Composable
internal fun BoxScope.AufgabenPullToRefreshContent(
    state: State<AufgabenUiState>,
    isDom: Boolean,
    onTaskClick: (String) -> Unit,
): Unit =
    if (state.value.tasks.isEmpty()) {
        // The empty case still renders a one-item LazyColumn rather than a bare composable.
        LazyColumn(contentPadding = PaddingValues(bottom = Spacing.Screen.bottomPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            // The State object itself, not its current value, is handed on to the empty item.
            item { AufgabenEmptyItem(isDom = isDom, state = state) }
        }
    } else {
        LazyColumn(contentPadding = PaddingValues(bottom = Spacing.Screen.bottomPadding), verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight)) {
            // Keying by id keeps each card's item state attached to its task when the list
            // reorders; ids must be unique, since LazyColumn rejects duplicate keys.
            items(state.value.tasks, key = { task -> task.id }) { task ->
                AufgabenTaskCard(task = task, onTaskClick = onTaskClick)
            }
        }
    }
