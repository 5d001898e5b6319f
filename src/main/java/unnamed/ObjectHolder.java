package unnamed;

/** A value a callback can set and the code that made the callback reads. */
public final class ObjectHolder {
    public Object value;
}
