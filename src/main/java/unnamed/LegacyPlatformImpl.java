package unnamed;

/**
 * PlatformHelper for SDK levels below 34.
 */
public final class LegacyPlatformImpl extends PlatformHelper {
}
