package unnamed;

/** Media helpers. */
public final class BundleKeyUtil {
    private BundleKeyUtil() {
    }

    /** The number written in base 36, as used for short Bundle keys. */
    public static String L(int value) {
        return Integer.toString(value, 36);
    }
}
