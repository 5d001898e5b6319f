package unnamed;

/**
 * How a source's loads answer errors (media3's DefaultLoadErrorHandlingPolicy), by kind; kind 5
 * is the one progressive sources are built with.
 */
public final class DefaultPolicy {
    public final int kind;

    public DefaultPolicy(int kind) {
        this.kind = kind;
    }
}
