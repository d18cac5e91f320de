/*
 * Serializable create request; action defaults to "create" and beschreibung to null.
 */
package app.torvinia.nativeapp.ui.strafen

import kotlinx.serialization.Serializable

@Serializable
data class StrafeCreateRequest(
    val action: String = "create",
    val titel: String,
    val grund: String,
    val beschreibung: String? = null,
)
