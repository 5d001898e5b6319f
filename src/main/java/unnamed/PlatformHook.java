package unnamed;

/**
 * A platform hook that PlatformCompatAdapter implements. The adapter overrides no member for it,
 * so it declares none.
 */
public interface PlatformHook {
}
