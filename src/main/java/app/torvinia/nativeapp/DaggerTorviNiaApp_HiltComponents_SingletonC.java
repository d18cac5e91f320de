/*
 * Wires the app's dependency graph for Hilt. A singleton component holds one lazily created
 * instance of each shared service, and child components for retained activity state, activities,
 * fragments, views, view models and services reach back into it. Each component stores providers.
 * A SwitchingProvider turns an integer id into the matching constructor call and pulls that
 * object's dependencies from the singleton's providers on demand, so nothing is built until first
 * requested. The singleton must be built with an ApplicationContextModule first, because every
 * binding here that needs a Context reads it.
 */
package app.torvinia.nativeapp;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.torvinia.nativeapp.data.auth.AuthRepository;
import app.torvinia.nativeapp.data.auth.BioSetupBuffer;
import app.torvinia.nativeapp.data.auth.TokenStorage;
import app.torvinia.nativeapp.data.local.AppDatabase;
import app.torvinia.nativeapp.data.local.AppPreferences;
import app.torvinia.nativeapp.data.local.dao.BelohnungDao;
import app.torvinia.nativeapp.data.local.dao.BelohnungsEinloesungDao;
import app.torvinia.nativeapp.data.local.dao.BeweisDao;
import app.torvinia.nativeapp.data.local.dao.DynamikDao;
import app.torvinia.nativeapp.data.local.dao.DynamikPunkteDao;
import app.torvinia.nativeapp.data.local.dao.EventDao;
import app.torvinia.nativeapp.data.local.dao.FeedbackDao;
import app.torvinia.nativeapp.data.local.dao.IdeeDao;
import app.torvinia.nativeapp.data.local.dao.OutboxDao;
import app.torvinia.nativeapp.data.local.dao.PunktEintragDao;
import app.torvinia.nativeapp.data.local.dao.StrafeDao;
import app.torvinia.nativeapp.data.local.dao.TaskDao;
import app.torvinia.nativeapp.data.local.dao.TaskSubmissionDao;
import app.torvinia.nativeapp.data.local.dao.UserDao;
import app.torvinia.nativeapp.data.realtime.RealtimeManager;
import app.torvinia.nativeapp.data.remote.EdgeFunctionClient;
import app.torvinia.nativeapp.data.repository.BelohnungRepository;
import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.EventRepository;
import app.torvinia.nativeapp.data.repository.FeedbackRepository;
import app.torvinia.nativeapp.data.repository.IdeenRepository;
import app.torvinia.nativeapp.data.repository.OutboxRepository;
import app.torvinia.nativeapp.data.repository.PunkteRepository;
import app.torvinia.nativeapp.data.repository.StrafeRepository;
import app.torvinia.nativeapp.data.repository.TaskRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;
import app.torvinia.nativeapp.data.sync.OutboxProcessor;
import app.torvinia.nativeapp.data.sync.OutboxScheduler;
import app.torvinia.nativeapp.data.sync.OutboxWorker;
import app.torvinia.nativeapp.data.sync.OutboxWorker_AssistedFactory;
import app.torvinia.nativeapp.data.sync.SyncManager;
import app.torvinia.nativeapp.di.AppModule_ProvideBelohnungDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideBelohnungsEinloesungDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideBeweisDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideDatabaseFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideDbResetAtFlowFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideDynamikDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideDynamikPunkteDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideEventDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideFeedbackDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideIdeeDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideOutboxDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvidePunktEintragDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideStrafeDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideSupabaseClientFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideTaskDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideTaskSubmissionDaoFactory;
import app.torvinia.nativeapp.di.AppModule_ProvideUserDaoFactory;
import app.torvinia.nativeapp.push.DeepLinkHolder;
import app.torvinia.nativeapp.push.TorviNiaMessagingService;
import app.torvinia.nativeapp.push.TorviNiaMessagingService_MembersInjector;
import app.torvinia.nativeapp.push.PushTokenRegistrar;
import app.torvinia.nativeapp.ui.aufgaben.AufgabeDetailViewModel;
import app.torvinia.nativeapp.ui.aufgaben.AufgabeDetailViewModel_HiltModules;
import app.torvinia.nativeapp.ui.aufgaben.AufgabenViewModel;
import app.torvinia.nativeapp.ui.aufgaben.AufgabenViewModel_HiltModules;
import app.torvinia.nativeapp.ui.aufgaben.NeueAufgabeViewModel;
import app.torvinia.nativeapp.ui.aufgaben.NeueAufgabeViewModel_HiltModules;
import app.torvinia.nativeapp.ui.auth.LoginViewModel;
import app.torvinia.nativeapp.ui.auth.LoginViewModel_HiltModules;
import app.torvinia.nativeapp.ui.auth.RegisterViewModel;
import app.torvinia.nativeapp.ui.auth.RegisterViewModel_HiltModules;
import app.torvinia.nativeapp.ui.auth.ResetViewModel;
import app.torvinia.nativeapp.ui.auth.ResetViewModel_HiltModules;
import app.torvinia.nativeapp.ui.belohnungen.BelohnungenViewModel;
import app.torvinia.nativeapp.ui.belohnungen.BelohnungenViewModel_HiltModules;
import app.torvinia.nativeapp.ui.belohnungen.NeueBelohnungViewModel;
import app.torvinia.nativeapp.ui.belohnungen.NeueBelohnungViewModel_HiltModules;
import app.torvinia.nativeapp.ui.dashboard.DashboardViewModel;
import app.torvinia.nativeapp.ui.dashboard.DashboardViewModel_HiltModules;
import app.torvinia.nativeapp.ui.events.EventsViewModel;
import app.torvinia.nativeapp.ui.events.EventsViewModel_HiltModules;
import app.torvinia.nativeapp.ui.events.NeuesEventViewModel;
import app.torvinia.nativeapp.ui.events.NeuesEventViewModel_HiltModules;
import app.torvinia.nativeapp.ui.ideen.IdeenViewModel;
import app.torvinia.nativeapp.ui.ideen.IdeenViewModel_HiltModules;
import app.torvinia.nativeapp.ui.ideen.NeueIdeeViewModel;
import app.torvinia.nativeapp.ui.ideen.NeueIdeeViewModel_HiltModules;
import app.torvinia.nativeapp.ui.main.MainViewModel;
import app.torvinia.nativeapp.ui.main.MainViewModel_HiltModules;
import app.torvinia.nativeapp.ui.navigation.RootViewModel;
import app.torvinia.nativeapp.ui.navigation.RootViewModel_HiltModules;
import app.torvinia.nativeapp.ui.profil.ProfilViewModel;
import app.torvinia.nativeapp.ui.profil.ProfilViewModel_HiltModules;
import app.torvinia.nativeapp.ui.punkte.PunkteViewModel;
import app.torvinia.nativeapp.ui.punkte.PunkteViewModel_HiltModules;
import app.torvinia.nativeapp.ui.strafen.NeueStrafeViewModel;
import app.torvinia.nativeapp.ui.strafen.NeueStrafeViewModel_HiltModules;
import app.torvinia.nativeapp.ui.strafen.StrafenViewModel;
import app.torvinia.nativeapp.ui.strafen.StrafenViewModel_HiltModules;
import app.torvinia.nativeapp.ui.welcome.WelcomeViewModel;
import app.torvinia.nativeapp.ui.welcome.WelcomeViewModel_HiltModules;
import app.torvinia.nativeapp.update.UpdateRepository;
import app.torvinia.nativeapp.update.UpdateViewModel;
import app.torvinia.nativeapp.update.UpdateViewModel_HiltModules;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import io.github.jan.supabase.SupabaseClient;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

/**
 * Entry point for the application-wide component. It has no state of its own and can only be
 * reached through builder(), which returns the concrete SingletonCImpl defined below.
 */
public final class DaggerTorviNiaApp_HiltComponents_SingletonC {
  /**
   * Private so the component can only be created through builder(), which enforces the required
   * ApplicationContextModule.
   */
  private DaggerTorviNiaApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new, empty Builder. Nothing is shared between builders, so two builders
   * produce two independent graphs with separate singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module before the graph is created. There are no optional
   * modules; every other binding is reached through the module factories and SwitchingProvider
   * cases below.
   */
  public static final class Builder {
    /**
     * Stays null until the setter is called. build() refuses a null value, so every SingletonCImpl
     * has a context source.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing context fails at set-up
     * rather than on the first lookup of a context-based binding. A later call replaces the stored
     * module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails with an exception if applicationContextModule() was never called. Otherwise it
     * constructs the singleton graph, which only creates providers and builds no service yet.
     */
    public TorviNiaApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The returned object is the root that every child builder below receives as singletonCImpl.
      // All activity, view model and service components therefore share its scoped instances.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root graph. It owns one memoizing provider per shared service, plus helper methods that fetch
   * a DAO from the singleton database on each call. Child components read these fields directly
   * through their singletonCImpl reference instead of holding copies.
   */
  private static final class SingletonCImpl extends TorviNiaApp_HiltComponents.SingletonC {
    /**
     * Read by every SwitchingProvider case that needs a Context, through
     * ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference handed to each SwitchingProvider and child builder, so nested classes can
     * reach this graph's fields without an enclosing-instance pointer.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * These provider fields are assigned once in initialize(). The names follow the type they
     * provide, and all but the worker factory are wrapped in DoubleCheck, so the first get()
     * constructs the object and later calls return that same object.
     */
    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<OutboxScheduler> outboxSchedulerProvider;

    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<OutboxRepository> outboxRepositoryProvider;

    /**
     * Shared by nearly every repository, many view models, the realtime manager, the sync manager
     * and the outbox processor. Whichever of them is created first triggers the one call to
     * AppModule_ProvideSupabaseClientFactory.
     */
    private Provider<SupabaseClient> provideSupabaseClientProvider;

    private Provider<TokenStorage> tokenStorageProvider;

    private Provider<BioSetupBuffer> bioSetupBufferProvider;

    private Provider<DeepLinkHolder> deepLinkHolderProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<RealtimeManager> realtimeManagerProvider;

    private Provider<TaskRepository> taskRepositoryProvider;

    private Provider<StrafeRepository> strafeRepositoryProvider;

    private Provider<EventRepository> eventRepositoryProvider;

    private Provider<DynamikRepository> dynamikRepositoryProvider;

    private Provider<BelohnungRepository> belohnungRepositoryProvider;

    private Provider<EdgeFunctionClient> edgeFunctionClientProvider;

    private Provider<IdeenRepository> ideenRepositoryProvider;

    private Provider<PunkteRepository> punkteRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<OutboxProcessor> outboxProcessorProvider;

    /**
     * Held with SingleCheck rather than DoubleCheck. It still caches the factory after the first
     * get(), which is enough here because the factory itself carries no state beyond the singleton
     * reference.
     */
    private Provider<OutboxWorker_AssistedFactory> outboxWorker_AssistedFactoryProvider;

    private Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

    private Provider<SyncManager> syncManagerProvider;

    /**
     * Provides a Flow of Long values built from the application context. MainViewModel is its only
     * consumer in this graph.
     */
    private Provider<Flow<Long>> provideDbResetAtFlowProvider;

    private Provider<FeedbackRepository> feedbackRepositoryProvider;

    private Provider<UpdateRepository> updateRepositoryProvider;

    /**
     * The module is stored before initialize() runs. The SwitchingProvider cases read
     * singletonCImpl.applicationContextModule when they first execute, and that field has to be
     * set by then.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not memoized: each call asks the singleton database provider for the database and calls the
     * module's DAO factory again. Callers that need an OutboxDao, such as OutboxRepository,
     * DynamikRepository and OutboxWorker, each make their own call. The first call to any of these
     * DAO helpers is also what creates the AppDatabase.
     */
    private OutboxDao outboxDao() {
      return AppModule_ProvideOutboxDaoFactory.provideOutboxDao(provideDatabaseProvider.get());
    }

    /**
     * Same pattern as outboxDao(): it reads the shared AppDatabase through provideDatabaseProvider
     * and asks the module for the DAO on every call. The DAO helpers below repeat it for the other
     * DAO types.
     */
    private DynamikDao dynamikDao() {
      return AppModule_ProvideDynamikDaoFactory.provideDynamikDao(provideDatabaseProvider.get());
    }

    private DynamikPunkteDao dynamikPunkteDao() {
      return AppModule_ProvideDynamikPunkteDaoFactory.provideDynamikPunkteDao(provideDatabaseProvider.get());
    }

    private TaskDao taskDao() {
      return AppModule_ProvideTaskDaoFactory.provideTaskDao(provideDatabaseProvider.get());
    }

    private TaskSubmissionDao taskSubmissionDao() {
      return AppModule_ProvideTaskSubmissionDaoFactory.provideTaskSubmissionDao(provideDatabaseProvider.get());
    }

    private BeweisDao beweisDao() {
      return AppModule_ProvideBeweisDaoFactory.provideBeweisDao(provideDatabaseProvider.get());
    }

    private BelohnungDao belohnungDao() {
      return AppModule_ProvideBelohnungDaoFactory.provideBelohnungDao(provideDatabaseProvider.get());
    }

    private BelohnungsEinloesungDao belohnungsEinloesungDao() {
      return AppModule_ProvideBelohnungsEinloesungDaoFactory.provideBelohnungsEinloesungDao(provideDatabaseProvider.get());
    }

    private EventDao eventDao() {
      return AppModule_ProvideEventDaoFactory.provideEventDao(provideDatabaseProvider.get());
    }

    private StrafeDao strafeDao() {
      return AppModule_ProvideStrafeDaoFactory.provideStrafeDao(provideDatabaseProvider.get());
    }

    private PunktEintragDao punktEintragDao() {
      return AppModule_ProvidePunktEintragDaoFactory.providePunktEintragDao(provideDatabaseProvider.get());
    }

    private IdeeDao ideeDao() {
      return AppModule_ProvideIdeeDaoFactory.provideIdeeDao(provideDatabaseProvider.get());
    }

    private UserDao userDao() {
      return AppModule_ProvideUserDaoFactory.provideUserDao(provideDatabaseProvider.get());
    }

    /**
     * Builds the lookup that HiltWorkerFactory uses to pick an assisted factory by worker class
     * name. With only one entry, only a worker whose class name matches the key exactly can be
     * created through this map.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // The key must equal OutboxWorker's fully qualified class name, which is what WorkManager
      // passes when it asks for a worker. The raw Provider cast bridges dagger.internal.Provider
      // of the concrete factory type to the javax.inject.Provider wildcard type the map declares.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("app.torvinia.nativeapp.data.sync.OutboxWorker", ((Provider) outboxWorker_AssistedFactoryProvider));
    }

    /**
     * Used only by the FeedbackRepository case. Like the other DAO helpers it is resolved again on
     * every call through the singleton database.
     */
    private FeedbackDao feedbackDao() {
      return AppModule_ProvideFeedbackDaoFactory.provideFeedbackDao(provideDatabaseProvider.get());
    }

    /**
     * Only creates provider objects; no service constructor runs here. Because every
     * SwitchingProvider defers work to get(), the assignment order does not have to follow
     * dependency order. All fields are set before the constructor returns, and that is before
     * anything can call get().
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The integer is the case label the SwitchingProvider will switch on. Changing a number
      // without changing the matching case would make this field build a different type, and the
      // unchecked cast would fail only where the result is used.
      this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonCImpl, 0));
      this.outboxSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<OutboxScheduler>(singletonCImpl, 1));
      // Id 3 is assigned before id 2, which is harmless: OutboxRepository (id 2) reads
      // provideDatabaseProvider only when its own get() first runs, after all fields are in place.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 3));
      this.outboxRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OutboxRepository>(singletonCImpl, 2));
      this.provideSupabaseClientProvider = DoubleCheck.provider(new SwitchingProvider<SupabaseClient>(singletonCImpl, 5));
      this.tokenStorageProvider = DoubleCheck.provider(new SwitchingProvider<TokenStorage>(singletonCImpl, 6));
      this.bioSetupBufferProvider = DoubleCheck.provider(new SwitchingProvider<BioSetupBuffer>(singletonCImpl, 7));
      this.deepLinkHolderProvider = DoubleCheck.provider(new SwitchingProvider<DeepLinkHolder>(singletonCImpl, 8));
      // AuthRepository takes id 4 although it is assigned after ids 5 to 8. Ids identify cases,
      // not construction order.
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 4));
      this.edgeFunctionClientProvider = DoubleCheck.provider(new SwitchingProvider<EdgeFunctionClient>(singletonCImpl, 11));
      this.dynamikRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DynamikRepository>(singletonCImpl, 10));
      this.taskRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TaskRepository>(singletonCImpl, 12));
      this.belohnungRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BelohnungRepository>(singletonCImpl, 13));
      this.eventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EventRepository>(singletonCImpl, 14));
      this.strafeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StrafeRepository>(singletonCImpl, 15));
      this.punkteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PunkteRepository>(singletonCImpl, 16));
      this.ideenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IdeenRepository>(singletonCImpl, 17));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 18));
      // Assigned after the nine providers it depends on. Since construction is lazy, the first
      // realtimeManagerProvider.get() resolves those dependencies in the order of the case 9
      // argument list.
      this.realtimeManagerProvider = DoubleCheck.provider(new SwitchingProvider<RealtimeManager>(singletonCImpl, 9));
      this.outboxProcessorProvider = DoubleCheck.provider(new SwitchingProvider<OutboxProcessor>(singletonCImpl, 20));
      // The only singleton-level binding that does not use DoubleCheck. SingleCheck caches the
      // first result without DoubleCheck's locking, so a concurrent first access could create the
      // factory more than once.
      this.outboxWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<OutboxWorker_AssistedFactory>(singletonCImpl, 19));
      this.pushTokenRegistrarProvider = DoubleCheck.provider(new SwitchingProvider<PushTokenRegistrar>(singletonCImpl, 22));
      this.syncManagerProvider = DoubleCheck.provider(new SwitchingProvider<SyncManager>(singletonCImpl, 21));
      this.provideDbResetAtFlowProvider = DoubleCheck.provider(new SwitchingProvider<Flow<Long>>(singletonCImpl, 23));
      this.feedbackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackRepository>(singletonCImpl, 24));
      this.updateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UpdateRepository>(singletonCImpl, 25));
    }

    /**
     * TorviNiaApp has no injected members, so this method sets nothing.
     */
    @Override
    public void injectTorviNiaApp(TorviNiaApp torviNiaApp) {
    }

    /**
     * Returns an empty set, so no binding in this graph supplies a value for this Hilt flag and
     * Hilt's default behaviour applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * A new builder per call. Each ActivityRetainedCImpl it creates gets its own
     * ActivityRetainedLifecycle but shares this singleton.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each Android service gets its own ServiceCImpl through this builder. The services all read
     * the same singleton providers.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The accessor methods below expose singleton services to code outside constructor injection.
     * Each one delegates to the memoized provider, so repeated calls return the same instance that
     * injected classes receive.
     */
    @Override
    public AppPreferences appPreferences() {
      return appPreferencesProvider.get();
    }

    @Override
    public OutboxScheduler outboxScheduler() {
      return outboxSchedulerProvider.get();
    }

    @Override
    public OutboxRepository outboxRepository() {
      return outboxRepositoryProvider.get();
    }

    @Override
    public AuthRepository authRepository() {
      return authRepositoryProvider.get();
    }

    /**
     * The first call builds RealtimeManager and, through case 9, all eight of its repositories and
     * the Supabase client that it and those repositories share, unless they already exist.
     */
    @Override
    public RealtimeManager realtimeManager() {
      return realtimeManagerProvider.get();
    }

    @Override
    public TokenStorage tokenStorage() {
      return tokenStorageProvider.get();
    }

    @Override
    public UserRepository userRepository() {
      return userRepositoryProvider.get();
    }

    /**
     * Constructs a new HiltWorkerFactory on each call, wrapping a freshly built one-entry map. The
     * OutboxWorker assisted factory inside the map is the cached one from
     * outboxWorker_AssistedFactoryProvider.
     */
    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * One class serves every singleton binding. get() switches on id and calls the right
     * constructor, and the DoubleCheck or SingleCheck wrapper in initialize() is what makes the
     * result a singleton.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction. It has to match one of the case labels below, or get() throws an
       * AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case pulls dependencies through singletonCImpl. A dependency that has not been
        // built yet is built inside this call. Example: the first get() on taskRepositoryProvider
        // enters case 12, which calls provideSupabaseClientProvider.get() (case 5) and then
        // taskDao(), which calls provideDatabaseProvider.get() (case 3) before TaskRepository is
        // constructed.
        switch (id) {
          case 0: // app.torvinia.nativeapp.data.local.AppPreferences 
          return (T) new AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // app.torvinia.nativeapp.data.sync.OutboxScheduler 
          return (T) new OutboxScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // app.torvinia.nativeapp.data.repository.OutboxRepository 
          // Gets its OutboxDao through the non-memoized helper and the scheduler from its
          // DoubleCheck provider. The first OutboxRepository therefore also creates the
          // AppDatabase and the OutboxScheduler if they do not exist yet.
          return (T) new OutboxRepository(singletonCImpl.outboxDao(), singletonCImpl.outboxSchedulerProvider.get());

          case 3: // app.torvinia.nativeapp.data.local.AppDatabase 
          // Database creation is delegated to AppModule with the application context. Every DAO
          // helper and AuthRepository depend on this one instance.
          return (T) AppModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // app.torvinia.nativeapp.data.auth.AuthRepository 
          // Receives the AppDatabase itself rather than a DAO, plus TokenStorage, BioSetupBuffer
          // and DeepLinkHolder. Creating it forces all five dependencies to exist.
          return (T) new AuthRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.tokenStorageProvider.get(), singletonCImpl.provideDatabaseProvider.get(), singletonCImpl.bioSetupBufferProvider.get(), singletonCImpl.deepLinkHolderProvider.get());

          case 5: // io.github.jan.supabase.SupabaseClient 
          // Takes no arguments. How the client is configured is decided entirely inside the
          // AppModule factory.
          return (T) AppModule_ProvideSupabaseClientFactory.provideSupabaseClient();

          case 6: // app.torvinia.nativeapp.data.auth.TokenStorage 
          return (T) new TokenStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // app.torvinia.nativeapp.data.auth.BioSetupBuffer 
          // Takes no dependencies. Being a DoubleCheck singleton, the same BioSetupBuffer reaches
          // both AuthRepository and RootViewModel.
          return (T) new BioSetupBuffer();

          case 8: // app.torvinia.nativeapp.push.DeepLinkHolder 
          return (T) new DeepLinkHolder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // app.torvinia.nativeapp.data.realtime.RealtimeManager 
          // Has the widest repository fan-in of the singletons. Constructing it resolves
          // DynamikRepository, TaskRepository, BelohnungRepository, EventRepository,
          // StrafeRepository, PunkteRepository, IdeenRepository and UserRepository, so the first
          // realtimeManager() call can build most of the data layer at once.
          return (T) new RealtimeManager(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.taskRepositoryProvider.get(), singletonCImpl.belohnungRepositoryProvider.get(), singletonCImpl.eventRepositoryProvider.get(), singletonCImpl.strafeRepositoryProvider.get(), singletonCImpl.punkteRepositoryProvider.get(), singletonCImpl.ideenRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get());

          case 10: // app.torvinia.nativeapp.data.repository.DynamikRepository 
          // Receives both OutboxRepository and its own OutboxDao. The same pattern appears in the
          // task, reward, event, penalty and idea repositories below. The repository is shared,
          // while the DAO comes from a separate helper call.
          return (T) new DynamikRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.dynamikDao(), singletonCImpl.dynamikPunkteDao(), singletonCImpl.edgeFunctionClientProvider.get(), singletonCImpl.outboxRepositoryProvider.get(), singletonCImpl.outboxDao());

          case 11: // app.torvinia.nativeapp.data.remote.EdgeFunctionClient 
          return (T) new EdgeFunctionClient(singletonCImpl.provideSupabaseClientProvider.get());

          case 12: // app.torvinia.nativeapp.data.repository.TaskRepository 
          // Takes three task-related DAOs and the outbox pair. The DAO arguments are evaluated
          // left to right, and each one calls the database provider, which is already cached after
          // the first.
          return (T) new TaskRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.taskDao(), singletonCImpl.taskSubmissionDao(), singletonCImpl.beweisDao(), singletonCImpl.outboxRepositoryProvider.get(), singletonCImpl.outboxDao());

          case 13: // app.torvinia.nativeapp.data.repository.BelohnungRepository 
          return (T) new BelohnungRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.belohnungDao(), singletonCImpl.belohnungsEinloesungDao(), singletonCImpl.outboxRepositoryProvider.get(), singletonCImpl.outboxDao());

          case 14: // app.torvinia.nativeapp.data.repository.EventRepository 
          return (T) new EventRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.eventDao(), singletonCImpl.outboxRepositoryProvider.get(), singletonCImpl.outboxDao());

          case 15: // app.torvinia.nativeapp.data.repository.StrafeRepository 
          return (T) new StrafeRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.strafeDao(), singletonCImpl.outboxRepositoryProvider.get(), singletonCImpl.outboxDao());

          case 16: // app.torvinia.nativeapp.data.repository.PunkteRepository 
          // Needs only the client and its DAO, with no outbox access, unlike most other
          // repositories here.
          return (T) new PunkteRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.punktEintragDao());

          case 17: // app.torvinia.nativeapp.data.repository.IdeenRepository 
          // The only repository that also takes AppPreferences.
          return (T) new IdeenRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.ideeDao(), singletonCImpl.outboxRepositoryProvider.get(), singletonCImpl.outboxDao(), singletonCImpl.appPreferencesProvider.get());

          case 18: // app.torvinia.nativeapp.data.repository.UserRepository 
          return (T) new UserRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userDao());

          case 19: // app.torvinia.nativeapp.data.sync.OutboxWorker_AssistedFactory 
          // The anonymous factory keeps no per-worker state. Every worker instance it creates gets
          // the application context and parameters that WorkManager passes in, plus graph objects
          // fetched at creation time.
          return (T) new OutboxWorker_AssistedFactory() {
            @Override
            public OutboxWorker create(Context appContext, WorkerParameters workerParams) {
              // outboxDao() runs again for each worker, while outboxProcessorProvider returns the
              // shared OutboxProcessor, so every OutboxWorker run uses the same processor.
              return new OutboxWorker(appContext, workerParams, singletonCImpl.outboxDao(), singletonCImpl.outboxProcessorProvider.get());
            }
          };

          case 20: // app.torvinia.nativeapp.data.sync.OutboxProcessor 
          // Takes seven repositories, seven DAOs, the outbox DAO, the edge-function client and the
          // Supabase client. The first worker created therefore builds most of the data layer if
          // the UI has not already done so.
          return (T) new OutboxProcessor(singletonCImpl.outboxDao(), singletonCImpl.edgeFunctionClientProvider.get(), singletonCImpl.taskRepositoryProvider.get(), singletonCImpl.strafeRepositoryProvider.get(), singletonCImpl.eventRepositoryProvider.get(), singletonCImpl.belohnungRepositoryProvider.get(), singletonCImpl.ideenRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.taskDao(), singletonCImpl.strafeDao(), singletonCImpl.eventDao(), singletonCImpl.belohnungDao(), singletonCImpl.belohnungsEinloesungDao(), singletonCImpl.ideeDao(), singletonCImpl.dynamikDao(), singletonCImpl.provideSupabaseClientProvider.get());

          case 21: // app.torvinia.nativeapp.data.sync.SyncManager 
          // SyncManager, ProfilViewModel and TorviNiaMessagingService all receive this one
          // PushTokenRegistrar.
          return (T) new SyncManager(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.taskRepositoryProvider.get(), singletonCImpl.strafeRepositoryProvider.get(), singletonCImpl.outboxRepositoryProvider.get(), singletonCImpl.pushTokenRegistrarProvider.get());

          case 22: // app.torvinia.nativeapp.push.PushTokenRegistrar 
          // Registered once as a DoubleCheck singleton.
          return (T) new PushTokenRegistrar(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSupabaseClientProvider.get());

          case 23: // kotlinx.coroutines.flow.Flow<java.lang.Long> 
          // AppModule derives this Flow from the application context. Since the provider memoizes,
          // every collector gets the same Flow object.
          return (T) AppModule_ProvideDbResetAtFlowFactory.provideDbResetAtFlow(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // app.torvinia.nativeapp.data.repository.FeedbackRepository 
          return (T) new FeedbackRepository(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.feedbackDao());

          case 25: // app.torvinia.nativeapp.update.UpdateRepository 
          // Depends only on the application context. It is shared as a singleton with
          // UpdateViewModel.
          return (T) new UpdateRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only if an id has no case. This shows a mismatch between initialize() and this
          // switch, not bad input at run time.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the SavedStateHandleHolder that Hilt requires before it creates a retained-activity
   * component.
   */
  private static final class ActivityRetainedCBuilder implements TorviNiaApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected at once. A second call replaces the holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TorviNiaApp_HiltComponents.ActivityRetainedC build() {
      // Throws an exception if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Middle layer between the singleton and each activity. Its only own binding is the
   * ActivityRetainedLifecycle, and ActivityCBuilder and ViewModelCBuilder receive this instance so
   * the components below share it.
   */
  private static final class ActivityRetainedCImpl extends TorviNiaApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self reference passed to the nested SwitchingProvider and to activity builders.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The DoubleCheck wrapper gives each ActivityRetainedCImpl exactly one lifecycle object. Two
      // retained components never share one, because each has its own provider.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a new builder tied to this retained component, so activities built
      // through it share the retained lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same object on every call for this component, created on the first call.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switching scheme as the singleton version. It has only one case, and it keeps both
     * parent references so the pattern stays uniform.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to Hilt's lifecycle module factory and passes no arguments.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires the Activity instance before build(). Holds the singleton and retained parents so
   * that the ActivityCImpl can link to both.
   */
  private static final class ActivityCBuilder implements TorviNiaApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected with a NullPointerException. build() separately rejects a builder on
      // which activity() was never called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TorviNiaApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component. It creates no providers of its own. It hands out view model,
   * fragment and view builders and injects MainActivity's fields from singleton providers.
   */
  private static final class ActivityCImpl extends TorviNiaApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a fresh internal factory-factory on every call from the allowed view model keys and
      // a new ViewModelCBuilder. Hilt then creates a ViewModelCImpl per view model through that
      // builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the 21 view model classes this activity may request. The Boolean values come from
      // each class's KeyModule. LazyClassKeyMap matches Class keys against the stored class-name
      // strings, so a name in LazyClassKeyProvider that does not equal the real class name makes
      // that view model unavailable. The Guava builder throws if a key is added twice.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(21).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_aufgaben_AufgabeDetailViewModel, AufgabeDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_aufgaben_AufgabenViewModel, AufgabenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_belohnungen_BelohnungenViewModel, BelohnungenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_dashboard_DashboardViewModel, DashboardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_events_EventsViewModel, EventsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_ideen_IdeenViewModel, IdeenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_auth_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_main_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_aufgaben_NeueAufgabeViewModel, NeueAufgabeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_belohnungen_NeueBelohnungViewModel, NeueBelohnungViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_ideen_NeueIdeeViewModel, NeueIdeeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_strafen_NeueStrafeViewModel, NeueStrafeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_events_NeuesEventViewModel, NeuesEventViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_profil_ProfilViewModel, ProfilViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_punkte_PunkteViewModel, PunkteViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_auth_RegisterViewModel, RegisterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_auth_ResetViewModel, ResetViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_navigation_RootViewModel, RootViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_strafen_StrafenViewModel, StrafenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_update_UpdateViewModel, UpdateViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_welcome_WelcomeViewModel, WelcomeViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder each call. It carries the singleton and retained parents but not the
      // activity, so no view model built from it can reach activity-scoped objects.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new builder, and each FragmentCImpl it creates keeps this
      // ActivityCImpl as its parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Sets the two injected fields through MainActivity_MembersInjector. Both values are the
     * shared singletons, so MainActivity sees the same AppPreferences and DeepLinkHolder as the
     * repositories and view models.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAppPreferences(instance, singletonCImpl.appPreferencesProvider.get());
      MainActivity_MembersInjector.injectDeepLinkHolder(instance, singletonCImpl.deepLinkHolderProvider.get());
      return instance;
    }

    /**
     * Both the SavedStateHandle and the ViewModelLifecycle must be set before build(). Hilt
     * supplies them for each view model it creates.
     */
    private static final class ViewModelCBuilder implements TorviNiaApp_HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Null is rejected at once. A later call replaces the handle.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public TorviNiaApp_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // If either requirement is missing, checkBuilderRequirement throws before a ViewModelCImpl
        // is constructed.
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * View-level component with no bindings of its own. It only keeps its parent references.
     */
    private static final class ViewCImpl extends TorviNiaApp_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Requires the View before build(). Each ViewCImpl it returns is tied to this activity
     * component.
     */
    private static final class ViewCBuilder implements TorviNiaApp_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        // Null is rejected at once. A later call replaces the stored view.
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public TorviNiaApp_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Requires the Fragment instance. The result keeps this activity component as its parent.
     */
    private static final class FragmentCBuilder implements TorviNiaApp_HiltComponents.FragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public TorviNiaApp_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * Fragment-level component. It adds no bindings and forwards view model creation to its
     * activity.
     */
    private static final class FragmentCImpl extends TorviNiaApp_HiltComponents.FragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity, so a fragment resolves view models through the same 21 keys
        // and the same singleton graph as its activity. Each call still builds a new
        // factory-factory.
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // The builder gets all four parents, so a view attached to this fragment can reach
        // fragment, activity, retained and singleton scopes.
        return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }
    }

    /**
     * Requires the View before build(). The component it creates is tied to this fragment.
     */
    private static final class ViewWithFragmentCBuilder implements TorviNiaApp_HiltComponents.ViewWithFragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private View view;

      private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }

      @Override
      public ViewWithFragmentCBuilder view(View view) {
        // Null is rejected at once. A later call replaces the stored view.
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public TorviNiaApp_HiltComponents.ViewWithFragmentC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
      }
    }

    /**
     * Holds only its four parent references and has no bindings of its own.
     */
    private static final class ViewWithFragmentCImpl extends TorviNiaApp_HiltComponents.ViewWithFragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

      private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;


      }
    }

    /**
     * Component created for each view model. Its providers are plain SwitchingProviders, not
     * DoubleCheck, so every get() builds a new view model. The singleton dependencies passed to it
     * are still the shared instances.
     */
    @SuppressWarnings("unchecked")
    private static final class ViewModelCImpl extends TorviNiaApp_HiltComponents.ViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      private Provider<AufgabeDetailViewModel> aufgabeDetailViewModelProvider;

      private Provider<AufgabenViewModel> aufgabenViewModelProvider;

      private Provider<BelohnungenViewModel> belohnungenViewModelProvider;

      private Provider<DashboardViewModel> dashboardViewModelProvider;

      private Provider<EventsViewModel> eventsViewModelProvider;

      private Provider<IdeenViewModel> ideenViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<NeueAufgabeViewModel> neueAufgabeViewModelProvider;

      private Provider<NeueBelohnungViewModel> neueBelohnungViewModelProvider;

      private Provider<NeueIdeeViewModel> neueIdeeViewModelProvider;

      private Provider<NeueStrafeViewModel> neueStrafeViewModelProvider;

      private Provider<NeuesEventViewModel> neuesEventViewModelProvider;

      private Provider<ProfilViewModel> profilViewModelProvider;

      private Provider<PunkteViewModel> punkteViewModelProvider;

      private Provider<RegisterViewModel> registerViewModelProvider;

      private Provider<ResetViewModel> resetViewModelProvider;

      private Provider<RootViewModel> rootViewModelProvider;

      private Provider<StrafenViewModel> strafenViewModelProvider;

      private Provider<UpdateViewModel> updateViewModelProvider;

      private Provider<WelcomeViewModel> welcomeViewModelProvider;

      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
          ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;

        initialize(savedStateHandleParam, viewModelLifecycleParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        // The ids 0 to 20 follow the alphabetical order of the view model names and must match the
        // cases in SwitchingProvider.get() below. Like the singleton version, this only stores
        // providers.
        this.aufgabeDetailViewModelProvider = new SwitchingProvider<AufgabeDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
        this.aufgabenViewModelProvider = new SwitchingProvider<AufgabenViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
        this.belohnungenViewModelProvider = new SwitchingProvider<BelohnungenViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
        this.dashboardViewModelProvider = new SwitchingProvider<DashboardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
        this.eventsViewModelProvider = new SwitchingProvider<EventsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
        this.ideenViewModelProvider = new SwitchingProvider<IdeenViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
        this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
        this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
        this.neueAufgabeViewModelProvider = new SwitchingProvider<NeueAufgabeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
        this.neueBelohnungViewModelProvider = new SwitchingProvider<NeueBelohnungViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
        this.neueIdeeViewModelProvider = new SwitchingProvider<NeueIdeeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
        this.neueStrafeViewModelProvider = new SwitchingProvider<NeueStrafeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
        this.neuesEventViewModelProvider = new SwitchingProvider<NeuesEventViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
        this.profilViewModelProvider = new SwitchingProvider<ProfilViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
        this.punkteViewModelProvider = new SwitchingProvider<PunkteViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
        this.registerViewModelProvider = new SwitchingProvider<RegisterViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
        this.resetViewModelProvider = new SwitchingProvider<ResetViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
        this.rootViewModelProvider = new SwitchingProvider<RootViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
        this.strafenViewModelProvider = new SwitchingProvider<StrafenViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
        this.updateViewModelProvider = new SwitchingProvider<UpdateViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
        this.welcomeViewModelProvider = new SwitchingProvider<WelcomeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      }

      @Override
      public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Maps each class name to its provider for Hilt's view model factory. The keys must match
        // the ones in getViewModelKeys(). The raw Provider cast widens each typed provider to
        // javax.inject.Provider of ViewModel, which the map value type requires.
        return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(21).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_aufgaben_AufgabeDetailViewModel, ((Provider) aufgabeDetailViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_aufgaben_AufgabenViewModel, ((Provider) aufgabenViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_belohnungen_BelohnungenViewModel, ((Provider) belohnungenViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_dashboard_DashboardViewModel, ((Provider) dashboardViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_events_EventsViewModel, ((Provider) eventsViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_ideen_IdeenViewModel, ((Provider) ideenViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_auth_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_main_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_aufgaben_NeueAufgabeViewModel, ((Provider) neueAufgabeViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_belohnungen_NeueBelohnungViewModel, ((Provider) neueBelohnungViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_ideen_NeueIdeeViewModel, ((Provider) neueIdeeViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_strafen_NeueStrafeViewModel, ((Provider) neueStrafeViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_events_NeuesEventViewModel, ((Provider) neuesEventViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_profil_ProfilViewModel, ((Provider) profilViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_punkte_PunkteViewModel, ((Provider) punkteViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_auth_RegisterViewModel, ((Provider) registerViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_auth_ResetViewModel, ((Provider) resetViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_navigation_RootViewModel, ((Provider) rootViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_strafen_StrafenViewModel, ((Provider) strafenViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_update_UpdateViewModel, ((Provider) updateViewModelProvider)).put(LazyClassKeyProvider.app_torvinia_nativeapp_ui_welcome_WelcomeViewModel, ((Provider) welcomeViewModelProvider)).build());
      }

      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, so no view model here is created through an assisted factory. Every view model
        // comes from the map above.
        return ImmutableMap.<Class<?>, Object>of();
      }

      /**
       * Switches on id like the singleton version, but the result is not cached. The
       * viewModelCImpl and activityRetainedCImpl references are available to the cases even though
       * every dependency shown comes from singletonCImpl.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each case calls one constructor with singleton providers and DAO helpers. Creating a
          // view model can therefore build any singletons it needs that do not exist yet. Example:
          // opening LoginViewModel first forces AuthRepository, and with it the Supabase client,
          // TokenStorage, the database, BioSetupBuffer and DeepLinkHolder.
          switch (id) {
            case 0: // app.torvinia.nativeapp.ui.aufgaben.AufgabeDetailViewModel 
            // Besides repositories, it takes the TaskSubmissionDao and BeweisDao directly, each
            // fetched through a fresh helper call against the shared database.
            return (T) new AufgabeDetailViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.taskRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.punkteRepositoryProvider.get(), singletonCImpl.taskSubmissionDao(), singletonCImpl.beweisDao(), singletonCImpl.edgeFunctionClientProvider.get());

            case 1: // app.torvinia.nativeapp.ui.aufgaben.AufgabenViewModel 
            return (T) new AufgabenViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.taskRepositoryProvider.get(), singletonCImpl.strafeRepositoryProvider.get());

            case 2: // app.torvinia.nativeapp.ui.belohnungen.BelohnungenViewModel 
            return (T) new BelohnungenViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.punkteRepositoryProvider.get(), singletonCImpl.belohnungRepositoryProvider.get());

            case 3: // app.torvinia.nativeapp.ui.dashboard.DashboardViewModel 
            // Has the largest argument list of the view models: nine repositories or services,
            // AppPreferences, SyncManager and a TaskDao. The first dashboard therefore also
            // creates the SyncManager and, through it, PushTokenRegistrar.
            return (T) new DashboardViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.taskRepositoryProvider.get(), singletonCImpl.belohnungRepositoryProvider.get(), singletonCImpl.eventRepositoryProvider.get(), singletonCImpl.strafeRepositoryProvider.get(), singletonCImpl.punkteRepositoryProvider.get(), singletonCImpl.ideenRepositoryProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.syncManagerProvider.get(), singletonCImpl.taskDao());

            case 4: // app.torvinia.nativeapp.ui.events.EventsViewModel 
            return (T) new EventsViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.eventRepositoryProvider.get());

            case 5: // app.torvinia.nativeapp.ui.ideen.IdeenViewModel 
            return (T) new IdeenViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.ideenRepositoryProvider.get(), singletonCImpl.appPreferencesProvider.get());

            case 6: // app.torvinia.nativeapp.ui.auth.LoginViewModel 
            return (T) new LoginViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.tokenStorageProvider.get());

            case 7: // app.torvinia.nativeapp.ui.main.MainViewModel 
            // Takes the shared database-reset Flow and DeepLinkHolder. MainActivity also receives
            // that DeepLinkHolder through field injection.
            return (T) new MainViewModel(singletonCImpl.provideDbResetAtFlowProvider.get(), singletonCImpl.deepLinkHolderProvider.get());

            case 8: // app.torvinia.nativeapp.ui.aufgaben.NeueAufgabeViewModel 
            return (T) new NeueAufgabeViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.taskRepositoryProvider.get(), singletonCImpl.edgeFunctionClientProvider.get());

            case 9: // app.torvinia.nativeapp.ui.belohnungen.NeueBelohnungViewModel 
            return (T) new NeueBelohnungViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.belohnungRepositoryProvider.get());

            case 10: // app.torvinia.nativeapp.ui.ideen.NeueIdeeViewModel 
            return (T) new NeueIdeeViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.ideenRepositoryProvider.get());

            case 11: // app.torvinia.nativeapp.ui.strafen.NeueStrafeViewModel 
            return (T) new NeueStrafeViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.edgeFunctionClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.strafeRepositoryProvider.get());

            case 12: // app.torvinia.nativeapp.ui.events.NeuesEventViewModel 
            return (T) new NeuesEventViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.edgeFunctionClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.eventRepositoryProvider.get());

            case 13: // app.torvinia.nativeapp.ui.profil.ProfilViewModel 
            // Also takes FeedbackRepository, so the profile screen is the first place where that
            // repository, and a FeedbackDao, get created.
            return (T) new ProfilViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.feedbackRepositoryProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenStorageProvider.get(), singletonCImpl.pushTokenRegistrarProvider.get());

            case 14: // app.torvinia.nativeapp.ui.punkte.PunkteViewModel 
            return (T) new PunkteViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.punkteRepositoryProvider.get(), singletonCImpl.taskDao(), singletonCImpl.edgeFunctionClientProvider.get());

            case 15: // app.torvinia.nativeapp.ui.auth.RegisterViewModel 
            // The two authentication screens below need only AuthRepository.
            return (T) new RegisterViewModel(singletonCImpl.authRepositoryProvider.get());

            case 16: // app.torvinia.nativeapp.ui.auth.ResetViewModel 
            return (T) new ResetViewModel(singletonCImpl.authRepositoryProvider.get());

            case 17: // app.torvinia.nativeapp.ui.navigation.RootViewModel 
            // Shares the BioSetupBuffer instance with AuthRepository, since both come from the
            // same DoubleCheck provider.
            return (T) new RootViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenStorageProvider.get(), singletonCImpl.bioSetupBufferProvider.get());

            case 18: // app.torvinia.nativeapp.ui.strafen.StrafenViewModel 
            return (T) new StrafenViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.dynamikRepositoryProvider.get(), singletonCImpl.strafeRepositoryProvider.get());

            case 19: // app.torvinia.nativeapp.update.UpdateViewModel 
            // Gets the application context straight from the module, not from a singleton
            // provider.
            return (T) new UpdateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.updateRepositoryProvider.get());

            case 20: // app.torvinia.nativeapp.ui.welcome.WelcomeViewModel 
            return (T) new WelcomeViewModel(singletonCImpl.provideSupabaseClientProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.appPreferencesProvider.get());

            // Reached only if an id from initialize() has no matching case.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Requires the Service instance before build(). Its component links back only to the singleton,
   * with no activity parents.
   */
  private static final class ServiceCBuilder implements TorviNiaApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected at once. A later call replaces the stored service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TorviNiaApp_HiltComponents.ServiceC build() {
      // Throws an exception if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level graph. It only field-injects TorviNiaMessagingService.
   */
  private static final class ServiceCImpl extends TorviNiaApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectTorviNiaMessagingService(TorviNiaMessagingService torviNiaMessagingService) {
      injectTorviNiaMessagingService2(torviNiaMessagingService);
    }

    private TorviNiaMessagingService injectTorviNiaMessagingService2(
        TorviNiaMessagingService instance) {
      // Receives the PushTokenRegistrar singleton, and the returned instance is discarded by
      // injectTorviNiaMessagingService because the field is set in place.
      TorviNiaMessagingService_MembersInjector.injectPushTokenRegistrar(instance, singletonCImpl.pushTokenRegistrarProvider.get());
      return instance;
    }
  }

  /**
   * Holds the class-name strings used as keys in both view model maps, so the two lookups agree on
   * spelling. Each string matches the package path in its field name.
   */
  private static final class LazyClassKeyProvider {
    /**
     * Every key must equal the view model's real class name exactly. LazyClassKeyMap compares
     * Class lookups against these strings.
     */
    static String app_torvinia_nativeapp_ui_strafen_NeueStrafeViewModel = "app.torvinia.nativeapp.ui.strafen.NeueStrafeViewModel";

    static String app_torvinia_nativeapp_ui_aufgaben_NeueAufgabeViewModel = "app.torvinia.nativeapp.ui.aufgaben.NeueAufgabeViewModel";

    static String app_torvinia_nativeapp_ui_dashboard_DashboardViewModel = "app.torvinia.nativeapp.ui.dashboard.DashboardViewModel";

    static String app_torvinia_nativeapp_ui_ideen_IdeenViewModel = "app.torvinia.nativeapp.ui.ideen.IdeenViewModel";

    static String app_torvinia_nativeapp_ui_profil_ProfilViewModel = "app.torvinia.nativeapp.ui.profil.ProfilViewModel";

    static String app_torvinia_nativeapp_ui_aufgaben_AufgabenViewModel = "app.torvinia.nativeapp.ui.aufgaben.AufgabenViewModel";

    static String app_torvinia_nativeapp_ui_auth_LoginViewModel = "app.torvinia.nativeapp.ui.auth.LoginViewModel";

    static String app_torvinia_nativeapp_ui_auth_ResetViewModel = "app.torvinia.nativeapp.ui.auth.ResetViewModel";

    static String app_torvinia_nativeapp_ui_welcome_WelcomeViewModel = "app.torvinia.nativeapp.ui.welcome.WelcomeViewModel";

    static String app_torvinia_nativeapp_ui_strafen_StrafenViewModel = "app.torvinia.nativeapp.ui.strafen.StrafenViewModel";

    static String app_torvinia_nativeapp_ui_navigation_RootViewModel = "app.torvinia.nativeapp.ui.navigation.RootViewModel";

    static String app_torvinia_nativeapp_ui_ideen_NeueIdeeViewModel = "app.torvinia.nativeapp.ui.ideen.NeueIdeeViewModel";

    static String app_torvinia_nativeapp_ui_main_MainViewModel = "app.torvinia.nativeapp.ui.main.MainViewModel";

    static String app_torvinia_nativeapp_ui_aufgaben_AufgabeDetailViewModel = "app.torvinia.nativeapp.ui.aufgaben.AufgabeDetailViewModel";

    static String app_torvinia_nativeapp_ui_auth_RegisterViewModel = "app.torvinia.nativeapp.ui.auth.RegisterViewModel";

    static String app_torvinia_nativeapp_ui_punkte_PunkteViewModel = "app.torvinia.nativeapp.ui.punkte.PunkteViewModel";

    static String app_torvinia_nativeapp_update_UpdateViewModel = "app.torvinia.nativeapp.update.UpdateViewModel";

    static String app_torvinia_nativeapp_ui_events_NeuesEventViewModel = "app.torvinia.nativeapp.ui.events.NeuesEventViewModel";

    static String app_torvinia_nativeapp_ui_belohnungen_BelohnungenViewModel = "app.torvinia.nativeapp.ui.belohnungen.BelohnungenViewModel";

    static String app_torvinia_nativeapp_ui_events_EventsViewModel = "app.torvinia.nativeapp.ui.events.EventsViewModel";

    static String app_torvinia_nativeapp_ui_belohnungen_NeueBelohnungViewModel = "app.torvinia.nativeapp.ui.belohnungen.NeueBelohnungViewModel";

    /**
     * Each annotated field names one view model type. This keeps those classes tied to the lookup
     * so that code shrinking leaves them in place and the string keys above still resolve to them.
     */
    @KeepFieldType
    NeueStrafeViewModel app_torvinia_nativeapp_ui_strafen_NeueStrafeViewModel2;

    @KeepFieldType
    NeueAufgabeViewModel app_torvinia_nativeapp_ui_aufgaben_NeueAufgabeViewModel2;

    @KeepFieldType
    DashboardViewModel app_torvinia_nativeapp_ui_dashboard_DashboardViewModel2;

    @KeepFieldType
    IdeenViewModel app_torvinia_nativeapp_ui_ideen_IdeenViewModel2;

    @KeepFieldType
    ProfilViewModel app_torvinia_nativeapp_ui_profil_ProfilViewModel2;

    @KeepFieldType
    AufgabenViewModel app_torvinia_nativeapp_ui_aufgaben_AufgabenViewModel2;

    @KeepFieldType
    LoginViewModel app_torvinia_nativeapp_ui_auth_LoginViewModel2;

    @KeepFieldType
    ResetViewModel app_torvinia_nativeapp_ui_auth_ResetViewModel2;

    @KeepFieldType
    WelcomeViewModel app_torvinia_nativeapp_ui_welcome_WelcomeViewModel2;

    @KeepFieldType
    StrafenViewModel app_torvinia_nativeapp_ui_strafen_StrafenViewModel2;

    @KeepFieldType
    RootViewModel app_torvinia_nativeapp_ui_navigation_RootViewModel2;

    @KeepFieldType
    NeueIdeeViewModel app_torvinia_nativeapp_ui_ideen_NeueIdeeViewModel2;

    @KeepFieldType
    MainViewModel app_torvinia_nativeapp_ui_main_MainViewModel2;

    @KeepFieldType
    AufgabeDetailViewModel app_torvinia_nativeapp_ui_aufgaben_AufgabeDetailViewModel2;

    @KeepFieldType
    RegisterViewModel app_torvinia_nativeapp_ui_auth_RegisterViewModel2;

    @KeepFieldType
    PunkteViewModel app_torvinia_nativeapp_ui_punkte_PunkteViewModel2;

    @KeepFieldType
    UpdateViewModel app_torvinia_nativeapp_update_UpdateViewModel2;

    @KeepFieldType
    NeuesEventViewModel app_torvinia_nativeapp_ui_events_NeuesEventViewModel2;

    @KeepFieldType
    BelohnungenViewModel app_torvinia_nativeapp_ui_belohnungen_BelohnungenViewModel2;

    @KeepFieldType
    EventsViewModel app_torvinia_nativeapp_ui_events_EventsViewModel2;

    @KeepFieldType
    NeueBelohnungViewModel app_torvinia_nativeapp_ui_belohnungen_NeueBelohnungViewModel2;
  }
}
