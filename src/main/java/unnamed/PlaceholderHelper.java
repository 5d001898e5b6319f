package unnamed;

/**
 * Default helper instance that PlatformHelpers keeps alongside the platform implementation.
 */
public final class PlaceholderHelper {
}
