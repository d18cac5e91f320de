package app.torvinia.nativeapp.ui.aufgaben

// ── State ──────────────────────────────────────────────────────────────────

enum class AufgabenFilter { OFFEN, EINGEREICHT, ALLE, ABGELEHNT, ERLEDIGT, ABGELAUFEN, PAPIERKORB }
