/*
 * Declares the single method through which a TorviNiaMessagingService receives its injected
 * members.
 */
package app.torvinia.nativeapp.push;

public interface TorviNiaMessagingService_GeneratedInjector {
  void injectTorviNiaMessagingService(TorviNiaMessagingService torviNiaMessagingService);
}
