/*
 * Provides IdeeDao to Dagger by resolving AppDatabase from dbProvider and calling
 * AppModule.provideIdeeDao on it.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.IdeeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIdeeDaoFactory implements Factory<IdeeDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideIdeeDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public IdeeDao get() {
    // Every get() calls the module again; any reuse of the DAO depends on how the consumer wraps
    // this factory.
    return provideIdeeDao(dbProvider.get());
  }

  public static AppModule_ProvideIdeeDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideIdeeDaoFactory(dbProvider);
  }

  public static IdeeDao provideIdeeDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIdeeDao(db));
  }
}
