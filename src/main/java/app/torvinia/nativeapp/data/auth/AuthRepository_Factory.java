/*
 * Supplies AuthRepository instances to Dagger. It keeps one Provider for each of the five
 * constructor dependencies. Each get call asks every provider for its value and passes the five
 * results to the AuthRepository constructor in a fixed order. Whether those values are shared or
 * new each time depends on the providers passed in, not on this class.
 */
package app.torvinia.nativeapp.data.auth;

import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.push.DeepLinkHolder;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<BioSetupBuffer> bioSetupBufferProvider;

  private final Provider<DeepLinkHolder> deepLinkHolderProvider;

  public AuthRepository_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<AppDatabase> dbProvider,
      Provider<BioSetupBuffer> bioSetupBufferProvider,
      Provider<DeepLinkHolder> deepLinkHolderProvider) {
    this.supabaseProvider = supabaseProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.dbProvider = dbProvider;
    this.bioSetupBufferProvider = bioSetupBufferProvider;
    this.deepLinkHolderProvider = deepLinkHolderProvider;
  }

  /**
   * The providers are resolved left to right in constructor-argument order. If any provider
   * throws, creation stops before an AuthRepository exists.
   */
  @Override
  public AuthRepository get() {
    return newInstance(supabaseProvider.get(), tokenStorageProvider.get(), dbProvider.get(), bioSetupBufferProvider.get(), deepLinkHolderProvider.get());
  }

  /**
   * Only wraps the five providers; nothing is resolved until get is called.
   */
  public static AuthRepository_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<AppDatabase> dbProvider,
      Provider<BioSetupBuffer> bioSetupBufferProvider,
      Provider<DeepLinkHolder> deepLinkHolderProvider) {
    return new AuthRepository_Factory(supabaseProvider, tokenStorageProvider, dbProvider, bioSetupBufferProvider, deepLinkHolderProvider);
  }

  /**
   * Builds an AuthRepository straight from values already resolved, skipping the providers. get
   * delegates here.
   */
  public static AuthRepository newInstance(SupabaseClient supabase, TokenStorage tokenStorage,
      AppDatabase db, BioSetupBuffer bioSetupBuffer, DeepLinkHolder deepLinkHolder) {
    return new AuthRepository(supabase, tokenStorage, db, bioSetupBuffer, deepLinkHolder);
  }
}
