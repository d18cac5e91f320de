package app.torvinia.nativeapp.domain.model

// ── Feedback ──────────────────────────────────────────────────────────────────

enum class FeedbackKategorie { bug, improvement, general }
