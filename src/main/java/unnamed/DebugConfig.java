package unnamed;

/** Whether the app was built debuggable, worked out once from its application info. */
public final class DebugConfig {
    public static Boolean debuggable;
}
