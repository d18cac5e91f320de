package app.torvinia.nativeapp.data.local

/** Typisierte Sicht auf die Int-Codes aus [OutboxState]; unbekannte Codes ergeben PENDING. */
enum class OutboxEntryState(val code: Int) {
    PENDING(OutboxState.PENDING),
    IN_PROGRESS(OutboxState.IN_PROGRESS),
    SYNCED(OutboxState.SYNCED),
    FAILED_TRANSIENT(OutboxState.FAILED_TRANSIENT),
    FAILED_TERMINAL(OutboxState.FAILED_TERMINAL);

    companion object {
        /**
         * Any code outside 0–4 is treated as PENDING, so the row is read as not yet sent.
         */
        fun fromCode(code: Int): OutboxEntryState = entries.firstOrNull { it.code == code } ?: PENDING
    }
}
