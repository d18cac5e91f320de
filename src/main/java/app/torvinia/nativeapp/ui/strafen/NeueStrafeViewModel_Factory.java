/*
 * Builds NeueStrafeViewModel instances for Dagger from five providers: a Supabase client, an
 * EdgeFunctionClient, and user, dynamik and strafe repositories. The constructor or create stores
 * the providers. get asks each one for a value and passes the results to newInstance, which calls
 * the NeueStrafeViewModel constructor. Each get call produces a new view model.
 */
package app.torvinia.nativeapp.ui.strafen;

import app.torvinia.nativeapp.data.remote.EdgeFunctionClient;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.StrafeRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class NeueStrafeViewModel_Factory implements Factory<NeueStrafeViewModel> {
  /**
   * Five final provider fields, each written once in the constructor and read only inside get.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<EdgeFunctionClient> edgeFunctionClientProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<StrafeRepository> strafeRepoProvider;

  public NeueStrafeViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<StrafeRepository> strafeRepoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.edgeFunctionClientProvider = edgeFunctionClientProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.strafeRepoProvider = strafeRepoProvider;
  }

  @Override
  public NeueStrafeViewModel get() {
    // Dependencies are resolved in the order they are listed, and only when a view model is
    // requested. A provider that fails prevents construction.
    return newInstance(supabaseProvider.get(), edgeFunctionClientProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), strafeRepoProvider.get());
  }

  public static NeueStrafeViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<StrafeRepository> strafeRepoProvider) {
    // Returns a fresh factory wrapping the five given providers, exactly as the constructor does.
    return new NeueStrafeViewModel_Factory(supabaseProvider, edgeFunctionClientProvider, userRepoProvider, dynamikRepoProvider, strafeRepoProvider);
  }

  public static NeueStrafeViewModel newInstance(SupabaseClient supabase,
      EdgeFunctionClient edgeFunctionClient, UserRepository userRepo, DynamikRepository dynamikRepo,
      StrafeRepository strafeRepo) {
    // Usable without providers. Note that the EdgeFunctionClient comes second here, unlike its
    // last position in PunkteViewModel's constructor.
    return new NeueStrafeViewModel(supabase, edgeFunctionClient, userRepo, dynamikRepo, strafeRepo);
  }
}
