package unnamed;

/**
 * The running app as the core names it, read from the Application that ActivityTracker keeps
 * (MyApplication.onCreate hands it over before the core is started).
 */
public final class ContextProvider {
    private ContextProvider() {
    }

    /** The Application's package name, which CoreManager.start gives the core as the tun's name. */
    public static String getApplicationContext() {
        return ActivityTracker.application.getPackageName();
    }
}
