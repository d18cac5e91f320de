package app.torvinia.nativeapp.data.sync

import app.torvinia.nativeapp.data.local.dao.OutboxDao

/**
 * Entity-IDs aller Outbox-Einträge in den Zuständen 0, 1 und 3.
 */
suspend fun OutboxDao.pendingEntityIds(): Set<String> =
    getByStates(listOf(0, 1, 3))
        .map { it.entityId }.toSet()
