/*
 * Creates PunkteViewModel instances from six Dagger providers: a Supabase client, three
 * repositories, a TaskDao and an EdgeFunctionClient. The providers are stored once, through the
 * constructor or create. Each get call resolves all six and hands them to newInstance, which
 * invokes the PunkteViewModel constructor. There is no caching, so each request yields a new view
 * model.
 */
package app.torvinia.nativeapp.ui.punkte;

import app.torvinia.nativeapp.data.local.dao.TaskDao;
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.PunkteRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class PunkteViewModel_Factory implements Factory<PunkteViewModel> {
  /**
   * The final provider fields are assigned only in the constructor and read only in get.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<PunkteRepository> punkteRepoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<EdgeFunctionClient> edgeFunctionClientProvider;

  public PunkteViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<PunkteRepository> punkteRepoProvider, Provider<TaskDao> taskDaoProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.punkteRepoProvider = punkteRepoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.edgeFunctionClientProvider = edgeFunctionClientProvider;
  }

  @Override
  public PunkteViewModel get() {
    // All six dependencies are fetched per call, so a provider backed by a scoped binding returns
    // its shared object, while an unscoped one builds a fresh object for this view model. If any
    // provider throws, no PunkteViewModel is created.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), punkteRepoProvider.get(), taskDaoProvider.get(), edgeFunctionClientProvider.get());
  }

  public static PunkteViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<PunkteRepository> punkteRepoProvider, Provider<TaskDao> taskDaoProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider) {
    // Each call returns a separate factory around the same six providers.
    return new PunkteViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, punkteRepoProvider, taskDaoProvider, edgeFunctionClientProvider);
  }

  public static PunkteViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, PunkteRepository punkteRepo, TaskDao taskDao,
      EdgeFunctionClient edgeFunctionClient) {
    // Arguments reach the PunkteViewModel constructor in the same order as the factory's provider
    // fields.
    return new PunkteViewModel(supabase, userRepo, dynamikRepo, punkteRepo, taskDao, edgeFunctionClient);
  }
}
