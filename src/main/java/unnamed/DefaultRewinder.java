package unnamed;

/**
 * For data that needs no rewinding: gives the same object back.
 */
public final class DefaultRewinder implements Rewinder {
    public final Object data;

    public DefaultRewinder(Object data) {
        this.data = data;
    }

    @Override
    public Object rewindAndGet() {
        return data;
    }
}
