package id.telnovio.mobile;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int telnovio_app_icon_source = 2131099649;

    public static int ic_launcher_background = 2131099658;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131361792;

    public static int ic_launcher_foreground = 2131361793;

    public static int ic_launcher_round = 2131361794;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131427329;

    public static int splash_last_update = 2131427406;

    public static int splash_subtitle = 2131427407;

    public static int splash_title = 2131427408;

    public static int splash_version = 2131427409;
  }

  public static final class style {
    private style() {}

    public static int Theme_TelnoVio = 2131492874;
  }
}
