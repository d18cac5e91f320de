/*
 * Lets Hilt_MainActivity inject MainActivity through ActivityC, which implements this.
 */
package app.torvinia.nativeapp;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
