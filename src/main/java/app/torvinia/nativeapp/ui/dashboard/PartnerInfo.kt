package app.torvinia.nativeapp.ui.dashboard

import app.torvinia.nativeapp.domain.model.Rolle

/** Minimal profile of the other partner. */
data class PartnerInfo(
    val vorname: String,
    val avatarUrl: String?,
    val rolle: Rolle,
)
