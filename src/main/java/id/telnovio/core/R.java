package id.telnovio.core;

public final class R {
  private R() {
  }
}
