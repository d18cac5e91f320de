package app.torvinia.nativeapp.domain.model

// ── Strafen ───────────────────────────────────────────────────────────────────

enum class StrafeStatus { AKTIV, ERLEDIGT_SUB, ABGESCHLOSSEN, DELETED }
