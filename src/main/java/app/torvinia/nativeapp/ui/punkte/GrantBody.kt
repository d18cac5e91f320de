package app.torvinia.nativeapp.ui.punkte

import kotlinx.serialization.Serializable

/**
 * Request body for granting points, with an optional kommentar.
 */
@Serializable
data class GrantBody(
    val punkte: Int,
    val kommentar: String? = null,
)
