/*
 * Fills the injectable field of a TorviNiaMessagingService that has already been constructed.
 * injectMembers resolves a PushTokenRegistrar from the stored provider and assigns it through the
 * static injectPushTokenRegistrar.
 */
package app.torvinia.nativeapp.push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TorviNiaMessagingService_MembersInjector implements MembersInjector<TorviNiaMessagingService> {
  private final Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

  public TorviNiaMessagingService_MembersInjector(
      Provider<PushTokenRegistrar> pushTokenRegistrarProvider) {
    this.pushTokenRegistrarProvider = pushTokenRegistrarProvider;
  }

  public static MembersInjector<TorviNiaMessagingService> create(
      Provider<PushTokenRegistrar> pushTokenRegistrarProvider) {
    return new TorviNiaMessagingService_MembersInjector(pushTokenRegistrarProvider);
  }

  @Override
  public void injectMembers(TorviNiaMessagingService instance) {
    injectPushTokenRegistrar(instance, pushTokenRegistrarProvider.get());
  }

  public static void injectPushTokenRegistrar(TorviNiaMessagingService instance,
      PushTokenRegistrar pushTokenRegistrar) {
    // This is a direct field write from the same package, so pushTokenRegistrar must not be
    // private. It is not set by this code until injectMembers or this method runs.
    instance.pushTokenRegistrar = pushTokenRegistrar;
  }
}
