/*
 * Members-injection contract through which the activity component fills MainActivity's injected
 * fields.
 */
package id.telnovio.mobile;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
