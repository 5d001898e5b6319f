package unnamed;

/**
 * The handle returned when nothing was registered, so there is nothing to undo.
 */
public final class NonDisposable implements Disposable {
    public static final NonDisposable INSTANCE = new NonDisposable();

    private NonDisposable() {
    }

    @Override
    public void dispose() {
    }
}
