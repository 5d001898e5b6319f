package unnamed;

import java.io.Serializable;

/**
 * What a read-only collection writes in its place when serialized: its elements in order. Read back,
 * it becomes a read-only list of those elements.
 */
public final class SerializedForm implements Serializable {
    private static final long serialVersionUID = 0;
    public final Object[] elements;

    public SerializedForm(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        return ImmutableList2.of(elements.length, elements.clone());
    }
}
