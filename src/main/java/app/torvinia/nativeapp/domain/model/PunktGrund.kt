package app.torvinia.nativeapp.domain.model

// ── TransactionHistory ────────────────────────────────────────────────────────

enum class PunktGrund { TASK_COMPLETED, MANUAL_REWARD, MANUAL_PENALTY, RECURRING_MISSED, REWARD_REDEEMED, STRAFE, STRAFE_RUECKBUCHUNG }
