package unnamed;

/**
 * Declares no members of its own; all of its behaviour comes from Listener.
 */
public final class DefaultCallback implements Listener {
    public DefaultCallback() {
        super();
    }
}
