/*
 * Supplies the BelohnungDao for injection. It asks the AppModule singleton for the DAO and passes
 * in the AppDatabase taken from the stored provider on each get call.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.BelohnungDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBelohnungDaoFactory implements Factory<BelohnungDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideBelohnungDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BelohnungDao get() {
    return provideBelohnungDao(dbProvider.get());
  }

  public static AppModule_ProvideBelohnungDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideBelohnungDaoFactory(dbProvider);
  }

  /**
   * Throws if AppModule returns null, so callers never get a null DAO.
   */
  public static BelohnungDao provideBelohnungDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBelohnungDao(db));
  }
}
