package unnamed;

/** The fragment strict-mode policy that reports nothing. */
public final class NoOpFragmentPolicy {
    public static final NoOpFragmentPolicy INSTANCE = new NoOpFragmentPolicy();
}
