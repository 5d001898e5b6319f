package unnamed;

/**
 * A text span with no fields of its own (serialized by TaskDispatcher as span type 3).
 */
public final class DefaultCallback {
    public DefaultCallback() {
        super();
    }
}
