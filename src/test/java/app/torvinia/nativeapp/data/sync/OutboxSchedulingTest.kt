/*
 * Tests OutboxRepository together with OutboxScheduler on a WorkManager set up for tests.
 * enqueueCreate and enqueueOptimistic each store an outbox entry and schedule a drain under one
 * unique work name. The test checks the entries' order and the create payload, then checks that
 * the two drains are chained one after the other and require a network connection.
 */
package app.torvinia.nativeapp.data.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.torvinia.nativeapp.data.local.OutboxState
import app.torvinia.nativeapp.data.initWorkManager
import app.torvinia.nativeapp.di.AppModule
import app.torvinia.nativeapp.data.repository.OutboxRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutboxSchedulingTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun enqueueStoresTheWriteAndWakesOneUniqueDrainThatNeedsNetwork() = runBlocking {
        // WorkManager has to be initialized before OutboxScheduler or getInstance is used in the
        // test.
        initWorkManager(ctx)
        val db = AppModule.provideDatabase(ctx)
        val repo = OutboxRepository(db.outboxDao(), OutboxScheduler(ctx))

        // enqueueCreate returns the new entry's id. Its payload gets id t1, and its idempotencyKey
        // is t1 rather than the "x" passed in.
        val id = repo.enqueueCreate("task", "t1", "task-action", "u1", "d1", mapOf("titel" to "Putzen", "idempotencyKey" to "x"))
        repo.enqueueOptimistic("task-action", "approve", "task", "t1", mapOf("action" to "approve"), "u1", "d1")

        val entry = db.outboxDao().getById(id)!!
        assertEquals(OutboxState.PENDING, entry.state)
        // Long.MAX_VALUE makes every retry time count as due, so both entries are returned, create
        // first.
        assertEquals(listOf("create", "approve"), db.outboxDao().getReady(Long.MAX_VALUE).map { it.operation })
        val payload = Json.parseToJsonElement(entry.payloadJson).jsonObject
        assertEquals("t1", payload["id"]?.jsonPrimitive?.content)
        assertEquals("t1", payload["idempotencyKey"]?.jsonPrimitive?.content)

        // The second wake-up is appended to the first, not lost and not replacing it.
        val work = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork(OutboxScheduler.UNIQUE_WORK_NAME).get()
        assertEquals(2, work.size)
        // The first drain waits to run, and the appended one is blocked until the first finishes.
        assertEquals(setOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED), work.map { it.state }.toSet())
        // The drain waits for any connected network before it runs.
        assertEquals(NetworkType.CONNECTED, work.first().constraints.requiredNetworkType)
        db.close()
    }
}
