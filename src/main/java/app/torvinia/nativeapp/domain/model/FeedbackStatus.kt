package app.torvinia.nativeapp.domain.model

// ── Feedback ──────────────────────────────────────────────────────────────────

// Server-Wert "new"; `new_`, weil die Konstanten wie bei FeedbackKategorie klein geschrieben sind.
enum class FeedbackStatus { new_ }
