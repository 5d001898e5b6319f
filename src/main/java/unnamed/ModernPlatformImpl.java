package unnamed;

/**
 * PlatformHelper for SDK level 34 and above, or an unknown level.
 */
public final class ModernPlatformImpl extends PlatformHelper {
}
