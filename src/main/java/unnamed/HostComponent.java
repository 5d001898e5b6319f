package unnamed;

/**
 * The host a mode-3 PlatformCompatAdapter is built for (with its ComponentOptions). The adapter
 * reads nothing from it.
 */
public final class HostComponent {
}
