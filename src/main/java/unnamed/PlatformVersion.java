package unnamed;

/**
 * The Android SDK level, read reflectively from Build.VERSION.SDK_INT so the lookup also works off
 * Android, where it is null.
 */
public final class PlatformVersion {
    public static final Integer current = read();

    private PlatformVersion() {
    }

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
