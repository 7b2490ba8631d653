package id.telnovio.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "id.telnovio.mobile";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 6;

  public static final String VERSION_NAME = "0.1.5";

  public static final long BUILD_TIME_MILLIS = 1785630635835L;

  public static final String DEFAULT_API_URL = "https://api.neighborhood-portal.example";

  public static final String DEFAULT_TENANT_SLUG = "gp2";
}
