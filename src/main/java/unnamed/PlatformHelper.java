package unnamed;

/**
 * Platform-specific implementation chosen once by SDK level in PlatformHelpers.
 */
public abstract class PlatformHelper {
}
