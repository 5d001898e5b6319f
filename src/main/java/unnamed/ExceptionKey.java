package unnamed;

/**
 * Key under which a context holds its ExceptionHandler.
 */
public final class ExceptionKey implements Codec {
    public static final ExceptionKey INSTANCE = new ExceptionKey();

    private ExceptionKey() {
    }
}
