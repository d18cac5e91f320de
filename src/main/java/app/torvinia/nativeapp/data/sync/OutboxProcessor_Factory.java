/*
 * Supplies OutboxProcessor instances to the injector from seventeen providers: an outbox DAO, an
 * edge-function client, seven repositories, seven entity DAOs and a Supabase client. Building the
 * factory through create() or the constructor only stores these providers and resolves none of
 * them. Each get() call resolves every provider once, in field order, and hands the results to
 * newInstance, which calls the OutboxProcessor constructor. Adding or removing a processor
 * dependency means changing the field list, both provider signatures and all three argument lists
 * together.
 */
package app.torvinia.nativeapp.data.sync;

import app.torvinia.nativeapp.data.local.dao.BelohnungDao;
import app.torvinia.nativeapp.data.local.dao.BelohnungsEinloesungDao;
import app.torvinia.nativeapp.data.local.dao.DynamikDao;
import app.torvinia.nativeapp.data.local.dao.EventDao;
import app.torvinia.nativeapp.data.local.dao.IdeeDao;
import app.torvinia.nativeapp.data.local.dao.OutboxDao;
import app.torvinia.nativeapp.data.local.dao.StrafeDao;
import app.torvinia.nativeapp.data.local.dao.TaskDao;
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient;
import app.torvinia.nativeapp.data.repository.BelohnungRepository;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.EventRepository;
import app.torvinia.nativeapp.data.repository.IdeenRepository;
import app.torvinia.nativeapp.data.repository.StrafeRepository;
import app.torvinia.nativeapp.data.repository.TaskRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class OutboxProcessor_Factory implements Factory<OutboxProcessor> {
  /**
   * Outbox DAO provider; its value is the first argument passed to the OutboxProcessor
   * constructor.
   */
  private final Provider<OutboxDao> outboxDaoProvider;

  /**
   * Edge-function client provider; its value is the second constructor argument, ahead of the
   * repositories.
   */
  private final Provider<EdgeFunctionClient> edgeFunctionClientProvider;

  /**
   * Repository providers run from here through userRepositoryProvider, in the same order as the
   * matching OutboxProcessor constructor parameters.
   */
  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<StrafeRepository> strafeRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<BelohnungRepository> belohnungRepositoryProvider;

  private final Provider<IdeenRepository> ideenRepositoryProvider;

  private final Provider<DynamikRepository> dynamikRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * DAO providers follow the repositories and cover the same entity kinds. einloesungDaoProvider
   * supplies BelohnungsEinloesungDao, which has no matching repository provider in this class.
   */
  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<StrafeDao> strafeDaoProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<BelohnungDao> belohnungDaoProvider;

  private final Provider<BelohnungsEinloesungDao> einloesungDaoProvider;

  private final Provider<IdeeDao> ideeDaoProvider;

  private final Provider<DynamikDao> dynamikDaoProvider;

  /**
   * Supabase client provider; it comes last in every parameter and argument list below.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  /**
   * Only assigns the providers. Nothing is resolved here, so constructing the factory never
   * triggers creation of any dependency.
   */
  public OutboxProcessor_Factory(Provider<OutboxDao> outboxDaoProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<StrafeRepository> strafeRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<BelohnungRepository> belohnungRepositoryProvider,
      Provider<IdeenRepository> ideenRepositoryProvider,
      Provider<DynamikRepository> dynamikRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<TaskDao> taskDaoProvider,
      Provider<StrafeDao> strafeDaoProvider, Provider<EventDao> eventDaoProvider,
      Provider<BelohnungDao> belohnungDaoProvider,
      Provider<BelohnungsEinloesungDao> einloesungDaoProvider, Provider<IdeeDao> ideeDaoProvider,
      Provider<DynamikDao> dynamikDaoProvider, Provider<SupabaseClient> supabaseProvider) {
    this.outboxDaoProvider = outboxDaoProvider;
    this.edgeFunctionClientProvider = edgeFunctionClientProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.strafeRepositoryProvider = strafeRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.belohnungRepositoryProvider = belohnungRepositoryProvider;
    this.ideenRepositoryProvider = ideenRepositoryProvider;
    this.dynamikRepositoryProvider = dynamikRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.strafeDaoProvider = strafeDaoProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.belohnungDaoProvider = belohnungDaoProvider;
    this.einloesungDaoProvider = einloesungDaoProvider;
    this.ideeDaoProvider = ideeDaoProvider;
    this.dynamikDaoProvider = dynamikDaoProvider;
    this.supabaseProvider = supabaseProvider;
  }

  /**
   * Each call resolves all seventeen providers and builds a new OutboxProcessor. Whether a
   * dependency object is shared between calls depends on how its provider is bound, not on this
   * method.
   */
  @Override
  public OutboxProcessor get() {
    return newInstance(outboxDaoProvider.get(), edgeFunctionClientProvider.get(), taskRepositoryProvider.get(), strafeRepositoryProvider.get(), eventRepositoryProvider.get(), belohnungRepositoryProvider.get(), ideenRepositoryProvider.get(), dynamikRepositoryProvider.get(), userRepositoryProvider.get(), taskDaoProvider.get(), strafeDaoProvider.get(), eventDaoProvider.get(), belohnungDaoProvider.get(), einloesungDaoProvider.get(), ideeDaoProvider.get(), dynamikDaoProvider.get(), supabaseProvider.get());
  }

  /**
   * Static entry point that builds the factory; it forwards the seventeen providers unchanged to
   * the constructor.
   */
  public static OutboxProcessor_Factory create(Provider<OutboxDao> outboxDaoProvider,
      Provider<EdgeFunctionClient> edgeFunctionClientProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<StrafeRepository> strafeRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<BelohnungRepository> belohnungRepositoryProvider,
      Provider<IdeenRepository> ideenRepositoryProvider,
      Provider<DynamikRepository> dynamikRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<TaskDao> taskDaoProvider,
      Provider<StrafeDao> strafeDaoProvider, Provider<EventDao> eventDaoProvider,
      Provider<BelohnungDao> belohnungDaoProvider,
      Provider<BelohnungsEinloesungDao> einloesungDaoProvider, Provider<IdeeDao> ideeDaoProvider,
      Provider<DynamikDao> dynamikDaoProvider, Provider<SupabaseClient> supabaseProvider) {
    return new OutboxProcessor_Factory(outboxDaoProvider, edgeFunctionClientProvider, taskRepositoryProvider, strafeRepositoryProvider, eventRepositoryProvider, belohnungRepositoryProvider, ideenRepositoryProvider, dynamikRepositoryProvider, userRepositoryProvider, taskDaoProvider, strafeDaoProvider, eventDaoProvider, belohnungDaoProvider, einloesungDaoProvider, ideeDaoProvider, dynamikDaoProvider, supabaseProvider);
  }

  /**
   * Calls the OutboxProcessor constructor with dependencies that are already resolved, and get()
   * delegates here so construction happens in one place. The argument order mirrors the
   * constructor's parameter list.
   */
  public static OutboxProcessor newInstance(OutboxDao outboxDao,
      EdgeFunctionClient edgeFunctionClient, TaskRepository taskRepository,
      StrafeRepository strafeRepository, EventRepository eventRepository,
      BelohnungRepository belohnungRepository, IdeenRepository ideenRepository,
      DynamikRepository dynamikRepository, UserRepository userRepository, TaskDao taskDao,
      StrafeDao strafeDao, EventDao eventDao, BelohnungDao belohnungDao,
      BelohnungsEinloesungDao einloesungDao, IdeeDao ideeDao, DynamikDao dynamikDao,
      SupabaseClient supabase) {
    return new OutboxProcessor(outboxDao, edgeFunctionClient, taskRepository, strafeRepository, eventRepository, belohnungRepository, ideenRepository, dynamikRepository, userRepository, taskDao, strafeDao, eventDao, belohnungDao, einloesungDao, ideeDao, dynamikDao, supabase);
  }
}
