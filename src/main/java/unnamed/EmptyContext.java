package unnamed;

import java.io.Serializable;

/**
 * The context with no elements: folding returns the initial value, lookups find nothing, and
 * adding a context returns that context.
 */
public final class EmptyContext implements ElementContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();
    private static final long serialVersionUID = 0;

    private EmptyContext() {
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return initial;
    }

    @Override
    public ContextElement get(Codec codec) {
        return null;
    }

    @Override
    public ElementContext minusKey(Codec codec) {
        return this;
    }

    @Override
    public ElementContext plus(ElementContext context) {
        return context;
    }

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "EmptyContext";
    }
}
