/*
 * Builds DashboardViewModel instances for Dagger. The factory stores twelve providers when it is
 * constructed. Each get() call resolves every one of them and passes the results to newInstance,
 * which invokes the DashboardViewModel constructor. create() is the static way to wire a factory
 * from its providers, while newInstance lets code that already holds the dependencies build the
 * view model directly. Only the stored providers persist between calls, so each get() yields a new
 * view model.
 */
package app.torvinia.nativeapp.ui.dashboard;

import app.torvinia.nativeapp.data.local.AppPreferences;
import app.torvinia.nativeapp.data.local.dao.TaskDao;
import app.torvinia.nativeapp.data.repository.BelohnungRepository;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.EventRepository;
import app.torvinia.nativeapp.data.repository.IdeenRepository;
import app.torvinia.nativeapp.data.repository.PunkteRepository;
import app.torvinia.nativeapp.data.repository.StrafeRepository;
import app.torvinia.nativeapp.data.repository.TaskRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;
import app.torvinia.nativeapp.data.sync.SyncManager;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * Providers are held instead of resolved values, so dependencies are fetched only when get()
   * runs, not when the factory is built. Whether repeated fetches return the same object depends
   * on how each binding is scoped.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<TaskRepository> taskRepoProvider;

  private final Provider<BelohnungRepository> belohnungRepoProvider;

  private final Provider<EventRepository> eventRepoProvider;

  private final Provider<StrafeRepository> strafeRepoProvider;

  private final Provider<PunkteRepository> punkteRepoProvider;

  private final Provider<IdeenRepository> ideenRepoProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<TaskDao> taskDaoProvider;

  /**
   * Only stores the providers and calls none of them, so a failing dependency surfaces at get()
   * time rather than here.
   */
  public DashboardViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<TaskRepository> taskRepoProvider,
      Provider<BelohnungRepository> belohnungRepoProvider,
      Provider<EventRepository> eventRepoProvider, Provider<StrafeRepository> strafeRepoProvider,
      Provider<PunkteRepository> punkteRepoProvider, Provider<IdeenRepository> ideenRepoProvider,
      Provider<AppPreferences> appPrefsProvider, Provider<SyncManager> syncManagerProvider,
      Provider<TaskDao> taskDaoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.taskRepoProvider = taskRepoProvider;
    this.belohnungRepoProvider = belohnungRepoProvider;
    this.eventRepoProvider = eventRepoProvider;
    this.strafeRepoProvider = strafeRepoProvider;
    this.punkteRepoProvider = punkteRepoProvider;
    this.ideenRepoProvider = ideenRepoProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.taskDaoProvider = taskDaoProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Providers are resolved left to right, in constructor-parameter order. If any provider
    // throws, the exception propagates and no view model is created. The argument order must match
    // newInstance, and because all twelve types differ, a swapped argument fails to compile
    // instead of miswiring.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), taskRepoProvider.get(), belohnungRepoProvider.get(), eventRepoProvider.get(), strafeRepoProvider.get(), punkteRepoProvider.get(), ideenRepoProvider.get(), appPrefsProvider.get(), syncManagerProvider.get(), taskDaoProvider.get());
  }

  /**
   * Has exactly the constructor's parameter list and adds no caching, so each call returns a
   * separate factory.
   */
  public static DashboardViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<TaskRepository> taskRepoProvider,
      Provider<BelohnungRepository> belohnungRepoProvider,
      Provider<EventRepository> eventRepoProvider, Provider<StrafeRepository> strafeRepoProvider,
      Provider<PunkteRepository> punkteRepoProvider, Provider<IdeenRepository> ideenRepoProvider,
      Provider<AppPreferences> appPrefsProvider, Provider<SyncManager> syncManagerProvider,
      Provider<TaskDao> taskDaoProvider) {
    return new DashboardViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, taskRepoProvider, belohnungRepoProvider, eventRepoProvider, strafeRepoProvider, punkteRepoProvider, ideenRepoProvider, appPrefsProvider, syncManagerProvider, taskDaoProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without touching any
   * provider. Each call runs the DashboardViewModel constructor once, so callers always get a
   * distinct instance.
   */
  public static DashboardViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, TaskRepository taskRepo, BelohnungRepository belohnungRepo,
      EventRepository eventRepo, StrafeRepository strafeRepo, PunkteRepository punkteRepo,
      IdeenRepository ideenRepo, AppPreferences appPrefs, SyncManager syncManager,
      TaskDao taskDao) {
    return new DashboardViewModel(supabase, userRepo, dynamikRepo, taskRepo, belohnungRepo, eventRepo, strafeRepo, punkteRepo, ideenRepo, appPrefs, syncManager, taskDao);
  }
}
