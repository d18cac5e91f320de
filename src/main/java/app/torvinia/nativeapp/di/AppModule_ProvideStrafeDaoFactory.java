/*
 * Dagger factory for StrafeDao: it wraps a Provider<AppDatabase> and lets AppModule derive the DAO
 * from that database.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.StrafeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStrafeDaoFactory implements Factory<StrafeDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideStrafeDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StrafeDao get() {
    // No instance is kept between calls; each get() resolves the database again and asks the
    // module for the DAO, which may be new or shared depending on the module.
    return provideStrafeDao(dbProvider.get());
  }

  public static AppModule_ProvideStrafeDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideStrafeDaoFactory(dbProvider);
  }

  public static StrafeDao provideStrafeDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStrafeDao(db));
  }
}
