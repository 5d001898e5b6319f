/*
 * Holds two shared helpers that are built once when the class loads: a PlaceholderHelper, and a
 * platform implementation picked from PlatformVersion.current. A version below 34 gets
 * LegacyPlatformImpl, while 34 or higher, or a null (unknown) version, gets ModernPlatformImpl.
 */
package unnamed;

public abstract class PlatformHelpers {

    public static final PlaceholderHelper defaultHelper = new PlaceholderHelper();
    public static final PlatformHelper platformImpl;

    static {
        // versions below 34 use the legacy implementation
        Integer version = PlatformVersion.current;
        platformImpl = version != null && version.intValue() < 34 ? new LegacyPlatformImpl() : new ModernPlatformImpl();
    }

    public PlatformHelpers() {
    }

    public PlatformHelpers(int i) {
    }

}
