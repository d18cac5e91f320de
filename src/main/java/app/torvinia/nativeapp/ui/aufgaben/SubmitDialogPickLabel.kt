/*
 * Draws the content of the media-pick button from the states that readPickedMedia writes. It shows
 * a small spinner while loading; otherwise the text says whether anything is already picked.
 */
package app.torvinia.nativeapp.ui.aufgaben

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SubmitDialogPickLabel(
  private val pickLoading: MutableState<Boolean>,
  private val pickedItems: MutableState<List<AufgabeDetailViewModel.MediaItem>>,
) {
  @Composable
  operator fun RowScope.invoke() {
    if (pickLoading.value) {
      CircularProgressIndicator(
        modifier = Modifier.size(16.dp),
        strokeWidth = 2.dp,
      )
    } else {
      Text(
        if (pickedItems.value.isEmpty()) "Foto/Video auswählen (bis 3)"
        else "Auswahl ändern (bis 3)",
      )
    }
  }
}
