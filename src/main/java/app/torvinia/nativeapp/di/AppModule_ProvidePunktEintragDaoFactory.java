/*
 * Supplies PunktEintragDao to Dagger, deriving it from the AppDatabase that dbProvider returns at
 * the moment get() is called.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.PunktEintragDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePunktEintragDaoFactory implements Factory<PunktEintragDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvidePunktEintragDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PunktEintragDao get() {
    // The database is resolved first, then the DAO; if dbProvider fails, the module is never
    // reached, and a null DAO throws in checkNotNullFromProvides.
    return providePunktEintragDao(dbProvider.get());
  }

  public static AppModule_ProvidePunktEintragDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvidePunktEintragDaoFactory(dbProvider);
  }

  public static PunktEintragDao providePunktEintragDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePunktEintragDao(db));
  }
}
