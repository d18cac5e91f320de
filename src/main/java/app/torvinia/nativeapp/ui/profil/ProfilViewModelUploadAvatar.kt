package app.torvinia.nativeapp.ui.profil

import android.util.Base64
import io.github.jan.supabase.auth.auth

/** Body of [uploadAvatar]: crops, checks the size and uploads the avatar through the edge function. */
internal suspend fun ProfilViewModel.uploadAvatarBody(alreadyCropped: Boolean, bytes: ByteArray, mimeType: String) {
    try {
        // Crop to a centered square JPEG off the main thread; a failed crop
        // falls back to the original bytes.
        val croppedBytes =
            if (alreadyCropped) {
                null
            } else {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
                    kotlin.runCatching { centerSquareCropToJpeg(bytes) }.getOrNull()
                }
            }
        val finalBytes = croppedBytes ?: bytes
        // Skipping the crop because the input is already cropped assumes those bytes are JPEG, so
        // type and extension are forced to JPEG.
        val finalMime = if (croppedBytes != null || alreadyCropped) "image/jpeg" else mimeType
        val ext =
            when {
                croppedBytes != null || alreadyCropped -> "jpg"
                mimeType.lowercase() == "image/png" -> "png"
                mimeType.lowercase() == "image/webp" -> "webp"
                else -> "jpg"
            }

        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, checked on the raw bytes before Base64
        // encoding, which makes the payload about a third larger.
        if (finalBytes.size > 2 * 1024 * 1024) {
            _actionState.value = ProfilActionState(error = "Bild zu groß (max 2 MB)")
            return
        }

        // A failed refresh is ignored, so the token of whatever session is still held gets used.
        runCatching { supabase.auth.refreshCurrentSession() }
        val token =
            supabase.auth.currentSessionOrNull()?.accessToken
                ?: error("Nicht eingeloggt")

        // NO_WRAP keeps line breaks out of the JSON string.
        val base64 = Base64.encodeToString(finalBytes, Base64.NO_WRAP)
        val payload = kotlinx.serialization.json.Json.encodeToString(
            AvatarUploadBody.serializer(),
            AvatarUploadBody(
                data = base64,
                contentType = finalMime,
                ext = ext
            )
        )
        callEdge("upload-avatar", token, payload)

        // Re-sync the user's own row so the new avatar shows up.
        val uid = supabase.auth.currentUserOrNull()!!.id
        userRepo.syncMe(uid)

        _actionState.value = ProfilActionState(message = "Avatar aktualisiert")
    } catch (e: Exception) {
        _actionState.value = ProfilActionState(
            error = e.message ?: "Upload fehlgeschlagen"
        )
    }
}
