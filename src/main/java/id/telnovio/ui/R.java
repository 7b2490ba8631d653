package id.telnovio.ui;

/**
 * Resource ID untuk drawable logo.
 */
public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int telnovio_logo_full = 0x7f060002;
        public static int telnovio_logo_icon = 0x7f060003;
    }
}
