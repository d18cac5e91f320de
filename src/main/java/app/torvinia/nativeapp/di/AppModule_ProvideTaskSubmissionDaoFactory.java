/*
 * Provides TaskSubmissionDao to Dagger: the factory keeps only dbProvider and, on get(), resolves
 * the database and hands it to AppModule.
 */
package app.torvinia.nativeapp.di;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.dao.TaskSubmissionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTaskSubmissionDaoFactory implements Factory<TaskSubmissionDao> {
  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideTaskSubmissionDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TaskSubmissionDao get() {
    return provideTaskSubmissionDao(dbProvider.get());
  }

  public static AppModule_ProvideTaskSubmissionDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideTaskSubmissionDaoFactory(dbProvider);
  }

  /**
   * Can be called without a factory instance when an AppDatabase is already at hand; the module's
   * result must be non-null or checkNotNullFromProvides throws a NullPointerException.
   */
  public static TaskSubmissionDao provideTaskSubmissionDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTaskSubmissionDao(db));
  }
}
