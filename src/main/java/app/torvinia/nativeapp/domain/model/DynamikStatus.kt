package app.torvinia.nativeapp.domain.model

// ── Dynamik ───────────────────────────────────────────────────────────────────

enum class DynamikStatus { PENDING, ACTIVE, ENDED }
