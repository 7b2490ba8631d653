package id.telnovio.mobile;

/**
 * Members-injection entry for TelnoVioApplication; SingletonC implements this interface.
 */
public interface TelnoVioApplication_GeneratedInjector {
  void injectTelnoVioApplication(TelnoVioApplication telnoVioApplication);
}
