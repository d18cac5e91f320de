package app.torvinia.nativeapp.data.sync

/**
 * Backoff-Schedule des Outbox-Worker-Retry.
 *
 * `nextDelayMs(attempts)` → für `attempts < MAX_ATTEMPTS` der geplante
 * nächste Delay (30 s → 1 m → 2 m → 5 m → 15 m → 30 m → 1 h → 2 h),
 * für `attempts ≥ MAX_ATTEMPTS` → `null`.
 *
 * @property MAX_ATTEMPTS Anzahl der Einträge im Schedule (8 Versuche).
 */
object OutboxBackoff {
    // 30 s, 1 m, 2 m, 5 m, 15 m, 30 m, 1 h, 2 h.
    private val SCHEDULE_MS = longArrayOf(
        30_000L,
        60_000L,
        120_000L,
        300_000L,
        900_000L,
        1_800_000L,
        3_600_000L,
        7_200_000L,
    )

    /**
     * Follows the schedule length.
     */
    val MAX_ATTEMPTS: Int = SCHEDULE_MS.size

    /**
     * Attempts index the schedule directly: 0 gives 30 s, 7 gives 2 h, and 8 or more gives null.
     */
    fun nextDelayMs(attempts: Int): Long? =
        if (attempts < SCHEDULE_MS.size) SCHEDULE_MS[attempts] else null
}
