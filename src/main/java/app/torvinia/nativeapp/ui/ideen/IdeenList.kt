/*
 * Shows the ideas from the UI state as a lazily built column of cards, and tapping a card writes
 * that idea into the shared detailTarget state.
 */
package app.torvinia.nativeapp.ui.ideen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.torvinia.nativeapp.data.local.entity.IdeeEntity
import app.torvinia.nativeapp.ui.theme.Spacing

@Composable
internal fun BoxScope.IdeenList(
    state: State<IdeenUiState>,
    detailTarget: MutableState<IdeeEntity?>,
) {
    LazyColumn(
        contentPadding = PaddingValues(bottom = Spacing.Screen.bottomPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.Card.spacingTight),
    ) {
        // An empty list still gets one placeholder item, and items below then adds nothing.
        if (state.value.ideen.isEmpty()) item { EmptyIdeen() }
        // Keying by id keeps each card's state across reorders, and LazyColumn throws if two ideas
        // share an id.
        items(
            state.value.ideen,
            key = { it.id },
            contentType = { null },
        ) { idee ->
            IdeeCard(
                idee = idee,
                meId = state.value.meId,
                rolle = state.value.rolle,
                onClick = { detailTarget.value = idee },
            )
        }
    }
}
