/*
 * Supplies SyncManager instances to the injector from seven providers: a Supabase client, the
 * user, Dynamik, task, Strafe and outbox repositories, and a push-token registrar. Building the
 * factory through create() or the constructor only stores the providers. Each get() call resolves
 * all seven in field order and passes them to newInstance, which calls the SyncManager
 * constructor. Unlike OutboxProcessor_Factory, it takes no DAO providers; all data access here
 * goes through repositories.
 */
package app.torvinia.nativeapp.data.sync;

import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.OutboxRepository;
import app.torvinia.nativeapp.data.repository.StrafeRepository;
import app.torvinia.nativeapp.data.repository.TaskRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;
import app.torvinia.nativeapp.push.PushTokenRegistrar;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class SyncManager_Factory implements Factory<SyncManager> {
  /**
   * Supabase client provider, the first argument passed to SyncManager.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<TaskRepository> taskRepoProvider;

  private final Provider<StrafeRepository> strafeRepoProvider;

  /**
   * Outbox repository provider; here the outbox is reached through a repository instead of the
   * OutboxDao used by the processor and worker factories.
   */
  private final Provider<OutboxRepository> outboxRepoProvider;

  /**
   * Push-token registrar provider, from the push package; it is the only dependency here that lies
   * outside the data packages.
   */
  private final Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

  /**
   * Only assigns the providers and resolves none of them.
   */
  public SyncManager_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<TaskRepository> taskRepoProvider, Provider<StrafeRepository> strafeRepoProvider,
      Provider<OutboxRepository> outboxRepoProvider,
      Provider<PushTokenRegistrar> pushTokenRegistrarProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.taskRepoProvider = taskRepoProvider;
    this.strafeRepoProvider = strafeRepoProvider;
    this.outboxRepoProvider = outboxRepoProvider;
    this.pushTokenRegistrarProvider = pushTokenRegistrarProvider;
  }

  /**
   * Each call builds a new SyncManager from freshly resolved providers, in the same order as the
   * fields.
   */
  @Override
  public SyncManager get() {
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), taskRepoProvider.get(), strafeRepoProvider.get(), outboxRepoProvider.get(), pushTokenRegistrarProvider.get());
  }

  /**
   * Static entry point that builds the factory; it passes the seven providers unchanged to the
   * constructor.
   */
  public static SyncManager_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<TaskRepository> taskRepoProvider, Provider<StrafeRepository> strafeRepoProvider,
      Provider<OutboxRepository> outboxRepoProvider,
      Provider<PushTokenRegistrar> pushTokenRegistrarProvider) {
    return new SyncManager_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, taskRepoProvider, strafeRepoProvider, outboxRepoProvider, pushTokenRegistrarProvider);
  }

  /**
   * The argument order follows SyncManager's constructor. Both get() and any direct caller build
   * the object through this method.
   */
  public static SyncManager newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, TaskRepository taskRepo, StrafeRepository strafeRepo,
      OutboxRepository outboxRepo, PushTokenRegistrar pushTokenRegistrar) {
    return new SyncManager(supabase, userRepo, dynamikRepo, taskRepo, strafeRepo, outboxRepo, pushTokenRegistrar);
  }
}
