package unnamed;

/**
 * Makes a new, empty holder on each call (PlatformCompatAdapter gives a ValueHolder).
 */
public interface HolderFactory {
    Object newHolder();
}
