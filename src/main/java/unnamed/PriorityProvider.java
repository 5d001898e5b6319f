package unnamed;

/**
 * Gives a priority that PlatformCompatAdapter implements. The adapter overrides no member for it
 * beyond ItemSelector's, so it declares none.
 */
public interface PriorityProvider {
}
