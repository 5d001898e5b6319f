/*
 * Serializable form of a context made of elements. readResolve swaps in a context rebuilt by
 * folding each element, in order, onto EmptyContext.INSTANCE with plus, so an empty array yields
 * EmptyContext.INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
    private static final long serialVersionUID = 0;
    public final ElementContext[] elements;

    public SerializedContext(ElementContext[] elements) {
        this.elements = elements;
    }

    private final Object readResolve() {
        ElementContext[] elements = this.elements;
        int length = elements.length;
        ElementContext context = EmptyContext.INSTANCE;
        for (int i = 0; i < length; i++) {
            context = context.plus(elements[i]);
        }
        return context;
    }
}
