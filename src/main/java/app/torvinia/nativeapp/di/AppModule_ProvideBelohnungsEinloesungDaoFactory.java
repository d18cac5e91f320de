/*
 * Supplies the BelohnungsEinloesungDao for injection. On each get call it takes the AppDatabase
 * from the stored provider and hands it to the AppModule singleton, which builds the DAO.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.BelohnungsEinloesungDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBelohnungsEinloesungDaoFactory implements Factory<BelohnungsEinloesungDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideBelohnungsEinloesungDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BelohnungsEinloesungDao get() {
    // The provider is asked again on every call rather than once at construction.
    return provideBelohnungsEinloesungDao(dbProvider.get());
  }

  public static AppModule_ProvideBelohnungsEinloesungDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideBelohnungsEinloesungDaoFactory(dbProvider);
  }

  /**
   * Throws if AppModule returns null, so no null DAO is injected.
   */
  public static BelohnungsEinloesungDao provideBelohnungsEinloesungDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBelohnungsEinloesungDao(db));
  }
}
