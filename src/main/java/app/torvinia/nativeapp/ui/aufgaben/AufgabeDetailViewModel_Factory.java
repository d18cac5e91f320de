/*
 * Creates AufgabeDetailViewModel objects from eight dependencies: a SupabaseClient, four
 * repositories, two DAOs and an EdgeFunctionClient. Each dependency is held as a Provider, so
 * nothing is resolved until get is called. get then resolves all eight again on every call and
 * passes them to newInstance. The static create and newInstance methods let callers build the
 * factory, or the view model itself, without going through get.
 */
package app.torvinia.nativeapp.ui.aufgaben;

import app.torvinia.nativeapp.data.local.dao.BeweisDao;
import app.torvinia.nativeapp.data.local.dao.TaskSubmissionDao;
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.PunkteRepository;
import app.torvinia.nativeapp.data.repository.TaskRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class AufgabeDetailViewModel_Factory implements Factory<AufgabeDetailViewModel> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<TaskRepository> taskRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<PunkteRepository> punkteRepoProvider;

  private final Provider<TaskSubmissionDao> submissionDaoProvider;

  private final Provider<BeweisDao> beweisDaoProvider;

  private final Provider<EdgeFunctionClient> edgeFunctionClientProvider;

  /**
   * Only stores the eight providers without calling them, so constructing the factory does not
   * create any dependency.
   */
  public AufgabeDetailViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<TaskRepository> taskRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<DynamikRepository> dynamikRepoProvider,
      Provider<PunkteRepository> punkteRepoProvider,
      Provider<TaskSubmissionDao> submissionDaoProvider, Provider<BeweisDao> beweisDaoProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider) {
    this.supabaseProvider = supabaseProvider;
    this.taskRepoProvider = taskRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.punkteRepoProvider = punkteRepoProvider;
    this.submissionDaoProvider = submissionDaoProvider;
    this.beweisDaoProvider = beweisDaoProvider;
    this.edgeFunctionClientProvider = edgeFunctionClientProvider;
  }

  @Override
  public AufgabeDetailViewModel get() {
    // The argument order must match the AufgabeDetailViewModel constructor exactly. All eight
    // types are distinct, so a swapped argument fails to compile. Adding a dependency means
    // updating the fields, both constructors, create and this call together.
    return newInstance(supabaseProvider.get(), taskRepoProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), punkteRepoProvider.get(), submissionDaoProvider.get(), beweisDaoProvider.get(), edgeFunctionClientProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor.
   */
  public static AufgabeDetailViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<TaskRepository> taskRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<DynamikRepository> dynamikRepoProvider,
      Provider<PunkteRepository> punkteRepoProvider,
      Provider<TaskSubmissionDao> submissionDaoProvider, Provider<BeweisDao> beweisDaoProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider) {
    return new AufgabeDetailViewModel_Factory(supabaseProvider, taskRepoProvider, userRepoProvider, dynamikRepoProvider, punkteRepoProvider, submissionDaoProvider, beweisDaoProvider, edgeFunctionClientProvider);
  }

  public static AufgabeDetailViewModel newInstance(SupabaseClient supabase, TaskRepository taskRepo,
      UserRepository userRepo, DynamikRepository dynamikRepo, PunkteRepository punkteRepo,
      TaskSubmissionDao submissionDao, BeweisDao beweisDao, EdgeFunctionClient edgeFunctionClient) {
    // Skips the providers entirely. The caller supplies already-resolved objects, and each call
    // builds a new view model.
    return new AufgabeDetailViewModel(supabase, taskRepo, userRepo, dynamikRepo, punkteRepo, submissionDao, beweisDao, edgeFunctionClient);
  }
}
