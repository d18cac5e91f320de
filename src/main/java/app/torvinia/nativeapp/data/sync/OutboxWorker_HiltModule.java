/*
 * Registers the OutboxWorker assisted factory in a map keyed by the worker's fully qualified class
 * name, where Hilt's worker factory looks it up.
 */
package app.torvinia.nativeapp.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface OutboxWorker_HiltModule {
  /**
   * The string key must equal OutboxWorker's class name. Renaming or moving the class without
   * updating the key stops the lookup from matching.
   */
  @Binds
  @IntoMap
  @StringKey("app.torvinia.nativeapp.data.sync.OutboxWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(OutboxWorker_AssistedFactory factory);
}
