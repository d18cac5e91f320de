/*
 * Renders a header row with back and forward buttons around the current month title, reading and
 * writing two states owned by the caller. Each button moves the month by one and clears the
 * selected date, so a selection never outlives a month change.
 */
package app.torvinia.nativeapp.ui.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.time.LocalDate
import java.time.YearMonth

/**
 * Darstellung / Liste: LazyListScope.item von KalenderView.
 */
class KalenderViewItem(
    private val monatState: MutableState<YearMonth>,
    private val selectedState: MutableState<LocalDate?>
) {
    @Composable
    fun LazyItemScope.Content() {
        // Delegation sends assignments straight to the caller's states, which triggers
        // recomposition wherever they are read.
        var monat by monatState
        var selected by selectedState
        Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // minusMonths crosses year boundaries, so January steps back to December
                        // of the previous year.
                        IconButton(onClick = {
                            monat = monat.minusMonths(1)
                            selected = null
                        }) { Text("<") }
                        Text(formatMonat(monat), style = MaterialTheme.typography.titleLarge)
                        // Mirrors the back button; the selection is cleared here too.
                        IconButton(onClick = {
                            monat = monat.plusMonths(1)
                            selected = null
                        }) { Text(">") }
                    }
    }
}
