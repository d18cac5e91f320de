/*
 * Builds PushTokenRegistrar objects by resolving a Context and a SupabaseClient from their
 * providers and passing both to the constructor through newInstance.
 */
package app.torvinia.nativeapp.push;

import android.content.Context;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class PushTokenRegistrar_Factory implements Factory<PushTokenRegistrar> {
  private final Provider<Context> ctxProvider;

  private final Provider<SupabaseClient> supabaseProvider;

  public PushTokenRegistrar_Factory(Provider<Context> ctxProvider,
      Provider<SupabaseClient> supabaseProvider) {
    this.ctxProvider = ctxProvider;
    this.supabaseProvider = supabaseProvider;
  }

  @Override
  public PushTokenRegistrar get() {
    // Both providers are queried on every get call, Context first and then SupabaseClient. Nothing
    // is cached here, so whether instances are shared depends only on what the providers return.
    return newInstance(ctxProvider.get(), supabaseProvider.get());
  }

  public static PushTokenRegistrar_Factory create(Provider<Context> ctxProvider,
      Provider<SupabaseClient> supabaseProvider) {
    return new PushTokenRegistrar_Factory(ctxProvider, supabaseProvider);
  }

  public static PushTokenRegistrar newInstance(Context ctx, SupabaseClient supabase) {
    return new PushTokenRegistrar(ctx, supabase);
  }
}
