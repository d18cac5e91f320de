/*
 * Creates AufgabenViewModel objects from a SupabaseClient and four repositories. The factory keeps
 * one Provider per dependency and resolves all five on every get call. It then passes them to
 * newInstance, so each call returns a new view model.
 */
package app.torvinia.nativeapp.ui.aufgaben;

import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.StrafeRepository;
import app.torvinia.nativeapp.data.repository.TaskRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class AufgabenViewModel_Factory implements Factory<AufgabenViewModel> {
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<TaskRepository> taskRepoProvider;

  private final Provider<StrafeRepository> strafeRepoProvider;

  /**
   * Only stores the providers; no dependency is resolved until get runs.
   */
  public AufgabenViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<TaskRepository> taskRepoProvider, Provider<StrafeRepository> strafeRepoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.taskRepoProvider = taskRepoProvider;
    this.strafeRepoProvider = strafeRepoProvider;
  }

  @Override
  public AufgabenViewModel get() {
    // Resolution follows the constructor's parameter order: SupabaseClient, then the user,
    // Dynamik, task and Strafe repositories. The detail view model factory uses a different order,
    // with the task repository second, so the two signatures must not be confused.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), taskRepoProvider.get(), strafeRepoProvider.get());
  }

  public static AufgabenViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<TaskRepository> taskRepoProvider, Provider<StrafeRepository> strafeRepoProvider) {
    return new AufgabenViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, taskRepoProvider, strafeRepoProvider);
  }

  /**
   * Constructs the view model directly from resolved objects. get delegates here, so a constructor
   * change requires updating this call together with the provider fields and constructors.
   */
  public static AufgabenViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, TaskRepository taskRepo, StrafeRepository strafeRepo) {
    return new AufgabenViewModel(supabase, userRepo, dynamikRepo, taskRepo, strafeRepo);
  }
}
