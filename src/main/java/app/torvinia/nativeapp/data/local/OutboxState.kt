package app.torvinia.nativeapp.data.local

/**
 * Int-Codes für den Zustand einer Outbox-Zeile.
 */
object OutboxState {
    /**
     * These values are stored in outbox.state. Its column default 0 equals PENDING.
     */
    const val PENDING = 0
    const val IN_PROGRESS = 1
    const val SYNCED = 2
    const val FAILED_TRANSIENT = 3
    const val FAILED_TERMINAL = 4

    /** Maximale Anzahl an Versuchen je Outbox-Zeile. */
    const val MAX_ATTEMPTS = 8
}
