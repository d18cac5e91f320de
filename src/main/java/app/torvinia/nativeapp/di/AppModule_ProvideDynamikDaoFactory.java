/*
 * Exposes DynamikDao to Dagger: get() pulls an AppDatabase from dbProvider and asks AppModule for
 * the DAO.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.DynamikDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDynamikDaoFactory implements Factory<DynamikDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideDynamikDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DynamikDao get() {
    // Each get() asks dbProvider again, so how many databases exist depends on that provider, not
    // on this class; a null DAO throws.
    return provideDynamikDao(dbProvider.get());
  }

  public static AppModule_ProvideDynamikDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideDynamikDaoFactory(dbProvider);
  }

  public static DynamikDao provideDynamikDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDynamikDao(db));
  }
}
