package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.data.local.entity.BelohnungEntity
import app.torvinia.nativeapp.data.local.entity.DynamikEntity
import app.torvinia.nativeapp.data.local.entity.DynamikPunkteEntity
import app.torvinia.nativeapp.data.local.entity.EventEntity
import app.torvinia.nativeapp.data.local.entity.StrafeEntity
import app.torvinia.nativeapp.data.local.entity.TaskEntity
import app.torvinia.nativeapp.data.local.entity.UserEntity

/** Aggregierter, kombinierter Dashboard-Zustand. */
data class DashboardUiState(
    val me: UserEntity? = null,
    val dynamik: DynamikEntity? = null,
    val punkte: DynamikPunkteEntity? = null,
    val partnerUser: PartnerInfo? = null,
    val offeneAufgaben: List<TaskEntity> = emptyList(),
    val abnahmeCount: Int = 0,
    val verfalleneMitStrafe: List<TaskEntity> = emptyList(),
    val aktiveStrafen: List<StrafeEntity> = emptyList(),
    val naechsteBelohnung: BelohnungEntity? = null,
    val naechsterEvent: EventEntity? = null,
    val wochenTrendSubPunkte: Int = 0,
    val dismissedVerfall: Set<String> = emptySet(),
    val domDeletedDynamik: DynamikEntity? = null,
    // Offene Dynamik des Doms mit Einladungscode (noch kein Sub).
    val pendingDynamik: DynamikEntity? = null,
    val refreshing: Boolean = false,
    val ackLoading: Boolean = false,
    val ackError: String? = null,
    val loading: Boolean = true,
    val joinLoading: Boolean = false,
    val joinError: String? = null,
    // Anzahl ungelesener Ideen.
    val ideenUngelesenCount: Int = 0,
)
