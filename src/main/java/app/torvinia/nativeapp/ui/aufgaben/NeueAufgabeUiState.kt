/*
 * Holds everything the create-or-edit task form shows as one immutable value: the field values
 * with their defaults, plus loading, error and saved flags. Changes are made by copying the whole
 * state rather than changing fields.
 */
package app.torvinia.nativeapp.ui.aufgaben

import app.torvinia.nativeapp.domain.model.Rhythmus
import app.torvinia.nativeapp.domain.model.Schwierigkeit
import app.torvinia.nativeapp.domain.model.TaskTyp

/**
 * A fresh state is in CREATE mode with no editTaskId, no due time, 25 points and no penalty.
 */
data class NeueAufgabeUiState(
    val mode: FormMode = FormMode.CREATE,
    val editTaskId: String? = null,

    val titel: String = "",
    val beschreibung: String = "",
    val schwierigkeit: Schwierigkeit = Schwierigkeit.MEDIUM,
    val punkteWert: Int = 25,
    val strafePunkte: Int = 0,
    val massnahmeText: String = "",
    val faelligkeitMs: Long? = null,
    val beweisPflicht: Boolean = false,
    val taskTyp: TaskTyp = TaskTyp.REGULAR,
    val rhythmus: Rhythmus = Rhythmus.DAILY,
    val strafGrund: String = "",

    val loading: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false
)
