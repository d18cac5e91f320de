/*
 * Exposes UserDao for injection by resolving AppDatabase through dbProvider and delegating to
 * AppModule.provideUserDao.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideUserDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserDao get() {
    // Each call goes through the provider and the module again; nothing is memoized in this class,
    // and a null DAO throws.
    return provideUserDao(dbProvider.get());
  }

  public static AppModule_ProvideUserDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideUserDaoFactory(dbProvider);
  }

  public static UserDao provideUserDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserDao(db));
  }
}
