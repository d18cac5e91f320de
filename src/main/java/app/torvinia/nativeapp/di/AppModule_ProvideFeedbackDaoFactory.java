/*
 * Lets Dagger obtain FeedbackDao: the factory stores a Provider<AppDatabase> and, on each get(),
 * resolves it and delegates to AppModule.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.FeedbackDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeedbackDaoFactory implements Factory<FeedbackDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideFeedbackDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FeedbackDao get() {
    return provideFeedbackDao(dbProvider.get());
  }

  public static AppModule_ProvideFeedbackDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideFeedbackDaoFactory(dbProvider);
  }

  /**
   * checkNotNullFromProvides turns a null return from the module into an immediate
   * NullPointerException, so no null DAO is handed on to consumers.
   */
  public static FeedbackDao provideFeedbackDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeedbackDao(db));
  }
}
