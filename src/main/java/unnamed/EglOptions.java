package unnamed;

/** Options for building the shared EGL state; debug adds the on-screen debug view. */
public final class EglOptions {
    public final boolean debug;

    public EglOptions(boolean debug) {
        this.debug = debug;
    }
}
