package app.torvinia.nativeapp.data.local

/** Sync-Zustand einer lokalen Zeile gegenüber dem Server. */
object SyncState {
    /**
     * 0 equals the pending_sync column default, so new rows start as synced.
     */
    const val SYNCED = 0
    const val PENDING_INSERT = 1
    const val PENDING_UPDATE = 2
    const val PENDING_DELETE = 3
}
