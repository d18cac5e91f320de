package app.torvinia.nativeapp.data.sync

import app.torvinia.nativeapp.data.local.OutboxState
import app.torvinia.nativeapp.data.local.dao.OutboxDao

/**
 * Entity-IDs aller Outbox-Einträge in den Zuständen 0, 1 und 3.
 */
suspend fun OutboxDao.pendingEntityIds(): Set<String> =
    getByStates(listOf(OutboxState.PENDING, OutboxState.IN_PROGRESS, OutboxState.FAILED_TRANSIENT))
        .map { it.entityId }.toSet()
