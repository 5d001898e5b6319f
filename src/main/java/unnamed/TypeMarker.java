package unnamed;

/**
 * A constant that stands for a numbered type; compared by identity.
 */
public final class TypeMarker {
    public final int type;

    public TypeMarker(int type) {
        this.type = type;
    }
}
