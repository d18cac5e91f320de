/*
 * Makes OutboxDao injectable: get() resolves the database through dbProvider and passes it to
 * AppModule.provideOutboxDao.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.OutboxDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOutboxDaoFactory implements Factory<OutboxDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideOutboxDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OutboxDao get() {
    return provideOutboxDao(dbProvider.get());
  }

  public static AppModule_ProvideOutboxDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideOutboxDaoFactory(dbProvider);
  }

  /**
   * Used by get() and by direct callers; checkNotNullFromProvides rejects a null from
   * AppModule.provideOutboxDao with a NullPointerException instead of returning it.
   */
  public static OutboxDao provideOutboxDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOutboxDao(db));
  }
}
