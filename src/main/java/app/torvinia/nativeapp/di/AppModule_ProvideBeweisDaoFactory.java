/*
 * Supplies the BeweisDao for injection. On each get call it passes the AppDatabase from the stored
 * provider to the AppModule singleton.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.BeweisDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBeweisDaoFactory implements Factory<BeweisDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideBeweisDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BeweisDao get() {
    return provideBeweisDao(dbProvider.get());
  }

  public static AppModule_ProvideBeweisDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideBeweisDaoFactory(dbProvider);
  }

  /**
   * A null result from AppModule throws here instead of being injected.
   */
  public static BeweisDao provideBeweisDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBeweisDao(db));
  }
}
