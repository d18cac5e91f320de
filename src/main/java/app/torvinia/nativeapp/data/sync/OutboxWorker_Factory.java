/*
 * Builds OutboxWorker instances from two kinds of input. The Context and WorkerParameters arrive
 * with each call from WorkManager, while the outbox DAO and the OutboxProcessor come from injected
 * providers. Unlike the other factories, it does not implement Factory, because get() needs those
 * two run-time arguments.
 */
package app.torvinia.nativeapp.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.torvinia.nativeapp.data.local.dao.OutboxDao;

import javax.inject.Provider;

public final class OutboxWorker_Factory {
  private final Provider<OutboxDao> outboxDaoProvider;

  private final Provider<OutboxProcessor> outboxProcessorProvider;

  public OutboxWorker_Factory(Provider<OutboxDao> outboxDaoProvider,
      Provider<OutboxProcessor> outboxProcessorProvider) {
    this.outboxDaoProvider = outboxDaoProvider;
    this.outboxProcessorProvider = outboxProcessorProvider;
  }

  /**
   * Resolves both providers on every call, so each worker gets whatever instances those providers
   * return at that moment.
   */
  public OutboxWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, outboxDaoProvider.get(), outboxProcessorProvider.get());
  }

  public static OutboxWorker_Factory create(Provider<OutboxDao> outboxDaoProvider,
      Provider<OutboxProcessor> outboxProcessorProvider) {
    return new OutboxWorker_Factory(outboxDaoProvider, outboxProcessorProvider);
  }

  public static OutboxWorker newInstance(Context appContext, WorkerParameters workerParams,
      OutboxDao outboxDao, OutboxProcessor outboxProcessor) {
    return new OutboxWorker(appContext, workerParams, outboxDao, outboxProcessor);
  }
}
