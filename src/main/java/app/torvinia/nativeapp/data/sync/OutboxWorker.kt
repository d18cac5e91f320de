package app.torvinia.nativeapp.data.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.torvinia.nativeapp.data.local.dao.OutboxDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

/**
 * Drainer der Outbox-Queue.
 *
 * Ladet alle bereiten Outbox-Rows, ruft [OutboxProcessor.processOne]
 * pro Row auf, bündelt Transient-Errors zu **genau einem** `retry()`-
 * Result.
 */
class OutboxWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val outboxDao: OutboxDao,
    private val outboxProcessor: OutboxProcessor,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val now = System.currentTimeMillis()
        // Readiness is judged against one timestamp taken at the start of the run.
        val pending = outboxDao.getReady(now)
        // Nothing due: entries still waiting for their retry time bring the drain back later.
        if (pending.isEmpty()) return if (outboxDao.observePendingCount().first() > 0) Result.retry() else Result.success()

        var sawTransient = false
        for (entry in pending) {
            when (outboxProcessor.processOne(entry)) {
                // Transient errors don't stop the loop, and every other outcome counts as done.
                OutboxProcessor.Outcome.TRANSIENT_ERROR -> sawTransient = true
                else -> Unit
            }
        }
        // At most one retry per run, however many rows failed.
        return if (sawTransient) Result.retry() else Result.success()
    }
}
