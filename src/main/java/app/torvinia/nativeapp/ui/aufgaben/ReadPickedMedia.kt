/*
 * Reads user-picked content URIs into media items on the IO dispatcher and reports progress and
 * outcome through three Compose states. Loading is set before the read and always cleared in
 * finally. The error is cleared first, then set for an empty result or a thrown exception. Videos
 * only get a size check and keep their URI, while other types are read fully into memory with an 8
 * MB cap.
 */
package app.torvinia.nativeapp.ui.aufgaben

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun readPickedMedia(
  pickLoading: MutableState<Boolean>,
  pickError: MutableState<String?>,
  uris: List<Uri>,
  context: Context,
  pickedItems: MutableState<List<AufgabeDetailViewModel.MediaItem>>,
) {
  pickLoading.value = true
  pickError.value = null
  try {
    val result = withContext(Dispatchers.IO) {
      uris.mapNotNull { uri ->
        val mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
        if (mimeType.startsWith("video/")) {
          // The size comes from the descriptor's statSize, else from the stream's available(),
          // else 0. A size of 0 passes the 200 MB check.
          val size = context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize }
            ?: context.contentResolver.openInputStream(uri)
              ?.use { it.available().toLong() } ?: 0L
          require(size <= 200L * 1024L * 1024L) {
            "Video zu groß für Komprimierung. Bitte vorher kürzen."
          }
          // Videos keep only their URI; their bytes stay empty here.
          AufgabeDetailViewModel.MediaItem(ByteArray(0), mimeType, uri)
        } else {
          context.contentResolver.openInputStream(uri)?.use { stream ->
            val bytes = stream.readBytes()
            require(bytes.size <= 8 * 1024 * 1024) {
              "Bild ist zu groß (max 8 MB) — bitte ein kleineres Bild auswählen"
            }
            AufgabeDetailViewModel.MediaItem(bytes, mimeType, uri)
          }
        }
      }
    }
    pickedItems.value = result
    pickError.value = if (result.isEmpty()) "Dateien konnten nicht gelesen werden" else null
  } catch (e: Exception) {
    // Cancellation is rethrown so that a cancelled coroutine is not shown as a read error.
    if (e is CancellationException) throw e
    pickError.value = e.message ?: "Fehler beim Lesen der Dateien"
    pickedItems.value = emptyList()
  } finally {
    pickLoading.value = false
  }
}
