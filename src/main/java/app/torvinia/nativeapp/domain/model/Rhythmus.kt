package app.torvinia.nativeapp.domain.model

// ── Enums ─────────────────────────────────────────────────────────────────────

enum class Rhythmus { DAILY, WEEKLY, MONTHLY }
