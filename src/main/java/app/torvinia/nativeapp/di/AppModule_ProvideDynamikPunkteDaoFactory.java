/*
 * Supplies DynamikPunkteDao to Dagger by resolving the database through dbProvider and handing it
 * to AppModule.provideDynamikPunkteDao.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.DynamikPunkteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDynamikPunkteDaoFactory implements Factory<DynamikPunkteDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideDynamikPunkteDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DynamikPunkteDao get() {
    return provideDynamikPunkteDao(dbProvider.get());
  }

  public static AppModule_ProvideDynamikPunkteDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideDynamikPunkteDaoFactory(dbProvider);
  }

  /**
   * The static form lets callers that already hold an AppDatabase skip the provider; both paths
   * end in checkNotNullFromProvides, which throws a NullPointerException if the module returns
   * null.
   */
  public static DynamikPunkteDao provideDynamikPunkteDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDynamikPunkteDao(db));
  }
}
