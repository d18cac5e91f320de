package app.torvinia.nativeapp.domain.model

// ── Tasks ─────────────────────────────────────────────────────────────────────

enum class TaskStatus { PENDING, PENDING_REVIEW, BEWEIS_ANGEFORDERT, COMPLETED, EXPIRED, REJECTED, DELETED }
