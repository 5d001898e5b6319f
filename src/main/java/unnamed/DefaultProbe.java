package unnamed;

/**
 * A provider that PlatformCompatAdapter accepts in every mode but 8, always at priority 5.
 */
public abstract class DefaultProbe {
}
