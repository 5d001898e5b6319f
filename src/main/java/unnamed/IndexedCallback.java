package unnamed;

/**
 * One of the shared constant callbacks, told apart by kind (MediaUtils.DEFAULT_CALLBACK is 1,
 * TextStyle's are 14 and 15). Nothing calls into them yet, so only the kind is kept.
 */
public final class IndexedCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }
}
