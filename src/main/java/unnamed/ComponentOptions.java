package unnamed;

/**
 * The options a mode-3 PlatformCompatAdapter is built with (with its HostComponent). The adapter
 * reads nothing from them.
 */
public final class ComponentOptions {
}
