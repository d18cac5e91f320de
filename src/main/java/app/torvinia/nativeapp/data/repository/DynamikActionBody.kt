package app.torvinia.nativeapp.data.repository

import kotlinx.serialization.Serializable

/** Action-basierter Request-Body; `code` und `grund` sind optional. */
@Serializable
data class DynamikActionBody(
    val action: String,
    val code: String? = null,
    val grund: String? = null,
)
