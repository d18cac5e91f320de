/*
 * Bridges AppModule.provideEventDao into Dagger as a Factory, taking the database from dbProvider
 * only when get() runs.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEventDaoFactory implements Factory<EventDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideEventDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EventDao get() {
    // The database is requested here rather than in the constructor, so creating the factory does
    // not resolve it; a null DAO from the module throws.
    return provideEventDao(dbProvider.get());
  }

  public static AppModule_ProvideEventDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideEventDaoFactory(dbProvider);
  }

  public static EventDao provideEventDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventDao(db));
  }
}
