/*
 * Builds UserRepository instances for dependency injection. Each get() call pulls a SupabaseClient
 * and a UserDao from their providers and passes them to newInstance, which calls the constructor
 * directly. create() only wraps the two providers, so neither dependency is fetched until get()
 * runs.
 */
package app.torvinia.nativeapp.data.repository;

import app.torvinia.nativeapp.data.local.dao.UserDao;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserDao> userDaoProvider;

  public UserRepository_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserDao> userDaoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(supabaseProvider.get(), userDaoProvider.get());
  }

  public static UserRepository_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserDao> userDaoProvider) {
    return new UserRepository_Factory(supabaseProvider, userDaoProvider);
  }

  /**
   * Public and static, so a caller that already holds both instances can build a repository
   * without going through providers.
   */
  public static UserRepository newInstance(SupabaseClient supabase, UserDao userDao) {
    return new UserRepository(supabase, userDao);
  }
}
