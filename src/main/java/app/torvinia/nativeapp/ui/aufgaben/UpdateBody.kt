package app.torvinia.nativeapp.ui.aufgaben

import kotlinx.serialization.Serializable

// Request-Body für action=update
@Serializable
internal data class UpdateBody(
    val action: String = "update",
    val taskId: String,
    val titel: String,
    val beschreibung: String? = null,
    val faelligkeitsdatum: String,
    val schwierigkeit: String,
    val punkteWert: Int,
    val strafePunkte: Int = 0,
    val massnahmeText: String? = null,
    val beweisPflicht: Boolean = false,
)
