package app.torvinia.nativeapp.domain.model

// ── Serien ────────────────────────────────────────────────────────────────────

enum class EventStatus { VORSCHLAG, BESTAETIGT, ABGESAGT }
