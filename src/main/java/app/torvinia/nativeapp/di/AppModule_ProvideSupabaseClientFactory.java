package app.torvinia.nativeapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.jan.supabase.SupabaseClient;

/**
 * Provides the app-wide SupabaseClient from AppModule. There are no dependencies, so one shared
 * factory is enough; the singleton scope is applied by the component's DoubleCheck.
 */
public final class AppModule_ProvideSupabaseClientFactory implements Factory<SupabaseClient> {
  @Override
  public SupabaseClient get() {
    return provideSupabaseClient();
  }

  public static AppModule_ProvideSupabaseClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupabaseClient provideSupabaseClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSupabaseClient());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideSupabaseClientFactory INSTANCE = new AppModule_ProvideSupabaseClientFactory();
  }
}
