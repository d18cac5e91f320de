/*
 * Builds EventsViewModel instances for Dagger from four stored providers. get() resolves them in
 * constructor order and hands the values to newInstance, which calls the EventsViewModel
 * constructor. create() wires a new factory, and newInstance serves callers that already hold the
 * dependencies.
 */
package app.torvinia.nativeapp.ui.events;

import app.torvinia.nativeapp.data.repository.DynamikRepository;
import app.torvinia.nativeapp.data.repository.EventRepository;
import app.torvinia.nativeapp.data.repository.UserRepository;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  /**
   * Stored unresolved, so nothing is fetched until get() runs.
   */
  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DynamikRepository> dynamikRepoProvider;

  private final Provider<EventRepository> eventRepoProvider;

  public EventsViewModel_Factory(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<EventRepository> eventRepoProvider) {
    this.supabaseProvider = supabaseProvider;
    this.userRepoProvider = userRepoProvider;
    this.dynamikRepoProvider = dynamikRepoProvider;
    this.eventRepoProvider = eventRepoProvider;
  }

  @Override
  public EventsViewModel get() {
    // Each call resolves every provider again and constructs a new view model. The four argument
    // types are distinct, so a reordered call does not compile, and an exception from any provider
    // stops construction.
    return newInstance(supabaseProvider.get(), userRepoProvider.get(), dynamikRepoProvider.get(), eventRepoProvider.get());
  }

  public static EventsViewModel_Factory create(Provider<SupabaseClient> supabaseProvider,
      Provider<UserRepository> userRepoProvider, Provider<DynamikRepository> dynamikRepoProvider,
      Provider<EventRepository> eventRepoProvider) {
    return new EventsViewModel_Factory(supabaseProvider, userRepoProvider, dynamikRepoProvider, eventRepoProvider);
  }

  public static EventsViewModel newInstance(SupabaseClient supabase, UserRepository userRepo,
      DynamikRepository dynamikRepo, EventRepository eventRepo) {
    return new EventsViewModel(supabase, userRepo, dynamikRepo, eventRepo);
  }
}
