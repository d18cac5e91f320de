package app.torvinia.nativeapp.ui.profil

import kotlinx.serialization.Serializable

// ── Avatar-Upload ──────────────────────────────────────────────────────────

@Serializable
data class AvatarUploadBody(val data: String, val contentType: String, val ext: String)
