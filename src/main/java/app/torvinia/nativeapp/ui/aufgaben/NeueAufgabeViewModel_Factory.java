/*
 * Creates NeueAufgabeViewModel objects from a SupabaseClient, three repositories and an
 * EdgeFunctionClient. One Provider is stored per dependency. get resolves all five on every call
 * and forwards them to newInstance, producing a new view model each time.
 */
package app.torvinia.nativeapp.ui.aufgaben;

import app.torvinia.nativeapp.data.remote.EdgeFunctionClient;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.TaskRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class NeueAufgabeViewModel_Factory implements Factory<NeueAufgabeViewModel> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<TaskRepository> taskRepoProvider;

  private final Provider<EdgeFunctionClient> edgeFunctionClientProvider;

  /**
   * Only stores the providers, so constructing the factory creates no dependency.
   */
  public NeueAufgabeViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<TaskRepository> taskRepoProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.taskRepoProvider = taskRepoProvider;
    this.edgeFunctionClientProvider = edgeFunctionClientProvider;
  }

  @Override
  public NeueAufgabeViewModel get() {
    // The order matches the NeueAufgabeViewModel constructor. The five types are all distinct, so
    // a swapped argument causes a compile error rather than a wrong binding at runtime.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), taskRepoProvider.get(), edgeFunctionClientProvider.get());
  }

  /**
   * A static equivalent of the constructor.
   */
  public static NeueAufgabeViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<TaskRepository> taskRepoProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider) {
    return new NeueAufgabeViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, taskRepoProvider, edgeFunctionClientProvider);
  }

  /**
   * A static path for callers that already hold resolved dependencies. It skips the providers and
   * builds a new view model on every call.
   */
  public static NeueAufgabeViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, TaskRepository taskRepo,
      EdgeFunctionClient edgeFunctionClient) {
    return new NeueAufgabeViewModel(supabase, userRepo, dynamikRepo, taskRepo, edgeFunctionClient);
  }
}
