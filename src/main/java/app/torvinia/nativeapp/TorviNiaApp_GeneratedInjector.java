/*
 * Lets Hilt_TorviNiaApp inject TorviNiaApp through SingletonC, which implements this.
 */
package app.torvinia.nativeapp;

public interface TorviNiaApp_GeneratedInjector {
  void injectTorviNiaApp(TorviNiaApp torviNiaApp);
}
