/*
 * Assisted factory through which Hilt's worker factory creates OutboxWorker, with the Context and
 * WorkerParameters supplied at run time.
 */
package app.torvinia.nativeapp.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface OutboxWorker_AssistedFactory extends WorkerAssistedFactory<OutboxWorker> {
}
