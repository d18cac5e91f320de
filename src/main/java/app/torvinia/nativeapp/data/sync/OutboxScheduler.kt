package app.torvinia.nativeapp.data.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Weckt den [OutboxWorker] als eindeutige One-Time-Work, sobald Netz da ist.
 *
 * APPEND_OR_REPLACE hängt einen Weckruf während eines laufenden Drains hinten an, statt ihn zu
 * verwerfen (KEEP) oder den Lauf abzubrechen (REPLACE).
 */
@Singleton
class OutboxScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun scheduleNow() {
        val request = OneTimeWorkRequestBuilder<OutboxWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }

    companion object {
        const val UNIQUE_WORK_NAME = "outbox-drain"
    }
}
