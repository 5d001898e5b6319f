package unnamed;

/**
 * A provider that PlatformCompatAdapter in mode 8 accepts (matches) and ranks (priority).
 */
public abstract class PlatformProbe {
}
