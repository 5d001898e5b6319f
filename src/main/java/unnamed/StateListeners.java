package unnamed;

/**
 * The listeners LazySingleton.setState notifies of a new connectivity state. setState checks a
 * registered entry only for null and hands it nothing: the app has no listener type of this kind
 * and nothing registers one, so an entry that gets this far cannot be notified.
 */
public final class StateListeners {
    private StateListeners() {
    }

    /** Fails, so a registered entry is never dropped without notice. */
    public static void notifyListener() {
        throw new IllegalStateException("No connectivity state listener can be notified");
    }
}
