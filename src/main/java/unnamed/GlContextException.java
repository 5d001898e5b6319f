package unnamed;

/** An EGL or OpenGL call failed. */
public final class GlContextException extends Exception {
    public GlContextException(String message) {
        super(message);
    }
}
