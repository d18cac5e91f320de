package app.torvinia.nativeapp.data.repository

import app.torvinia.nativeapp.data.local.OutboxState
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import app.torvinia.nativeapp.data.local.entity.OutboxEntry
import app.torvinia.nativeapp.data.sync.OutboxScheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Outbox Repository: persistiert Sync‑Ops in Room und **plant sofort** über
 * [OutboxScheduler] einen Sync-Lauf.
 */
@Singleton
class OutboxRepository @Inject constructor(
    private val outboxDao: OutboxDao,
    private val scheduler: OutboxScheduler,
) {

    /**
     * The row is persisted before scheduling, so the scheduled run can already find it.
     */
    suspend fun enqueue(entry: OutboxEntry) {
        outboxDao.insert(entry)
        scheduler.scheduleNow()
    }

    /**
     * Serialisiert einen Write-Payload in einen OutboxEntry und stellt ihn an.
     * Gibt die ID des Eintrags zurück.
     */
    suspend fun enqueueOptimistic(
        edgeFunction: String,
        operation: String,
        entityType: String,
        entityId: String,
        payload: Map<String, Any?>,
        userId: String = "",
        dynamikId: String? = null,
    ): String {
        // Idempotency-Key: als top-level JSON-Feld mitgesendet und zugleich ID des Eintrags.
        val idempotencyKey = java.util.UUID.randomUUID().toString()
        // Map plus keeps the right-hand value, so a caller-supplied "idempotencyKey" is always
        // replaced by the fresh UUID.
        val finalPayload = payload + mapOf("idempotencyKey" to idempotencyKey)
        val payloadJson = json.encodeToString(
            kotlinx.serialization.json.JsonObject.serializer(),
            kotlinx.serialization.json.buildJsonObject {
                // Nested maps, lists and other objects are not serialized as JSON structures. They
                // arrive as their toString text.
                finalPayload.forEach { (k, v) ->
                    put(k, v.toJsonPrimitive())
                }
            },
        )
        // The entry id equals the idempotency key, so the returned id is also the key sent in the
        // payload.
        val entry = OutboxEntry(
            id = idempotencyKey,
            edgeFunction = edgeFunction,
            operation = operation,
            entityType = entityType,
            entityId = entityId,
            payloadJson = payloadJson,
            createdAt = System.currentTimeMillis(),
            userId = userId,
            dynamikId = dynamikId,
        )
        enqueue(entry)
        return entry.id
    }

    /**
     * CREATE-Write einer neuen Entity: enqueued einen OutboxEntry mit der
     * Operation [action] (Standard `"create"`). Die Entity-ID wird als `id`
     * in den Payload geschrieben. Gibt die ID des Eintrags zurück.
     */
    suspend fun enqueueCreate(
        entityType: String,
        entityId: String,
        edgeFunction: String,
        userId: String,
        dynamikId: String?,
        payload: Map<String, Any?>,
        action: String = "create",
    ): String {
        // Idempotency-Key für Create-Entities ist die Entity-ID selbst.
        val idempotencyKey = entityId
        // Payload keys "id" and "idempotencyKey" from the caller are always overwritten with
        // entityId. Repeated creates for one entity therefore carry the same key.
        val finalPayload = payload + mapOf("id" to entityId, "idempotencyKey" to idempotencyKey)
        val payloadJson = json.encodeToString(
            kotlinx.serialization.json.JsonObject.serializer(),
            kotlinx.serialization.json.buildJsonObject {
                finalPayload.forEach { (k, v) ->
                    put(k, v.toJsonPrimitive())
                }
            },
        )
        // Unlike enqueueOptimistic, the entry id is a fresh UUID rather than the idempotency key.
        // The returned id is not the key.
        val entry = OutboxEntry(
            id = java.util.UUID.randomUUID().toString(),
            edgeFunction = edgeFunction,
            operation = action,
            entityType = entityType,
            entityId = entityId,
            payloadJson = payloadJson,
            createdAt = System.currentTimeMillis(),
            userId = userId,
            dynamikId = dynamikId,
        )
        enqueue(entry)
        return entry.id
    }

    fun observePendingCount(): Flow<Int> = outboxDao.observePendingCount()
    fun observeFailedCount(): Flow<Int> = outboxDao.observeFailedCount()
    fun observeAll(): Flow<List<OutboxEntry>> = outboxDao.observeAll()

    fun observeFailed(): Flow<List<OutboxEntry>> = outboxDao.observeFailed()

    suspend fun delete(id: String) {
        outboxDao.delete(id)
    }

    /** Resets entries stuck in-progress to pending. */
    suspend fun resetInProgress() {
        outboxDao.resetInProgressToPending()
    }

    /** Deletes terminal entries older than 7 days. */
    suspend fun cleanupOldTerminal() {
        // 7 days is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms before now.
        val sevenDaysAgo = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000
        outboxDao.cleanupTerminalOlderThan(sevenDaysAgo)
    }

    /**
     * Löscht veraltete terminale Zeilen (älter als 3 Tage).
     * Gibt die Anzahl gelöschter Zeilen zurück.
     */
    suspend fun deleteStaleTerminal(): Int {
        // 3 days is 259,200,000 ms before now, a shorter window than cleanupOldTerminal uses.
        val threeDaysAgo = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000
        return outboxDao.deleteStaleTerminal(threeDaysAgo)
    }

    /**
     * Reaktiviert terminale Zeilen, die an der Authentifizierung gescheitert sind.
     * Gibt die Anzahl reaktivierter Zeilen zurück.
     */
    suspend fun reactivateAuthFailedTerminals(): Int {
        return outboxDao.reactivateAuthFailedTerminals(System.currentTimeMillis())
    }

    /**
     * Reaktiviert alle wiederherstellbaren terminalen Zeilen.
     * Gibt die Anzahl reaktivierter Zeilen zurück.
     */
    suspend fun reactivateAllRecoverableTerminals(): Int {
        return outboxDao.reactivateAllRecoverableTerminals(System.currentTimeMillis())
    }

    /**
     * Clears terminal failed outbox entries for a specific entity. Returns cleared rows.
     */
    suspend fun clearFailedTerminalsForEntity(entityId: String): Int =
        outboxDao.clearFailedTerminalsForEntity(entityId)

    /** Setzt den Eintrag zurück auf Zustand 0 und plant einen Sync-Lauf. */
    suspend fun retryEntry(id: String) {
        // The state is reset before scheduling, so the triggered run sees the entry in state 0.
        outboxDao.setState(id, OutboxState.PENDING)
        scheduler.scheduleNow()
    }

    /** Gibt den Outbox-Eintrag mit der ID zurück. */
    suspend fun getById(id: String): OutboxEntry? = outboxDao.getById(id)

    /**
     * Only these types keep their JSON type. Short, Byte, BigDecimal and others fall to else and
     * become JSON strings, for example 5.toShort() becomes "5".
     */
    private fun Any?.toJsonPrimitive(): kotlinx.serialization.json.JsonPrimitive = when (this) {
        is String -> kotlinx.serialization.json.JsonPrimitive(this)
        is Boolean -> kotlinx.serialization.json.JsonPrimitive(this)
        is Int -> kotlinx.serialization.json.JsonPrimitive(this)
        is Long -> kotlinx.serialization.json.JsonPrimitive(this)
        is Double -> kotlinx.serialization.json.JsonPrimitive(this)
        is Float -> kotlinx.serialization.json.JsonPrimitive(this)
        // Null stays a JSON null, and the key is kept in the object.
        null -> kotlinx.serialization.json.JsonPrimitive(null as String?)
        else -> kotlinx.serialization.json.JsonPrimitive(this.toString())
    }

    private val json = Json { ignoreUnknownKeys = true }
}
