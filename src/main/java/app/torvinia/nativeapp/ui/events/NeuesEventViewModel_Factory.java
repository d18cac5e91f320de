/*
 * Builds NeuesEventViewModel instances for Dagger from five stored providers: an
 * EdgeFunctionClient alongside the Supabase client and three repositories. get() resolves every
 * provider in constructor order and passes the values to newInstance, which calls the
 * NeuesEventViewModel constructor. create() wires a new factory, and newInstance serves callers
 * that hold ready dependencies.
 */
package app.torvinia.nativeapp.ui.events;

import app.torvinia.nativeapp.data.remote.EdgeFunctionClient;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.EventRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class NeuesEventViewModel_Factory implements Factory<NeuesEventViewModel> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<EdgeFunctionClient> edgeFunctionClientProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<EventRepository> eventRepoProvider;

  /**
   * No provider is invoked during construction.
   */
  public NeuesEventViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<EventRepository> eventRepoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.edgeFunctionClientProvider = edgeFunctionClientProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.eventRepoProvider = eventRepoProvider;
  }

  @Override
  public NeuesEventViewModel get() {
    // Providers are called only here, left to right. An exception from any of them propagates, and
    // no view model is produced. Each successful call builds a distinct instance.
    return newInstance(supabaseProvider.get(), edgeFunctionClientProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), eventRepoProvider.get());
  }

  public static NeuesEventViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<EventRepository> eventRepoProvider) {
    return new NeuesEventViewModel_Factory(supabaseProvider, edgeFunctionClientProvider, userRepoProvider, dynamikRepoProvider, eventRepoProvider);
  }

  /**
   * Parameter order mirrors the view model's constructor. All five types differ, so a misordered
   * argument fails to compile.
   */
  public static NeuesEventViewModel newInstance(SupabaseClient supabase,
      EdgeFunctionClient edgeFunctionClient, UserRepository userRepo, DynamikRepository dynamikRepo,
      EventRepository eventRepo) {
    return new NeuesEventViewModel(supabase, edgeFunctionClient, userRepo, dynamikRepo, eventRepo);
  }
}
