package unnamed;

/**
 * A context of two or more elements, kept as a left-leaning list: the context on the left plus one
 * element. At most one element per key is kept; adding an element with a key already present
 * replaces the old one.
 */
public final class CombinedContext2 implements ElementContext {
    public final ElementContext left;
    public final ContextElement element;

    public CombinedContext2(ElementContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    /**
     * Adds every element of added to base, each replacing an element of base with the same key.
     */
    public static ElementContext combine(ElementContext base, ElementContext added) {
        if (added == EmptyContext.INSTANCE) {
            return base;
        }
        return (ElementContext) added.fold(base, (acc, item) -> {
            ContextElement element = (ContextElement) item;
            ElementContext rest = ((ElementContext) acc).minusKey(element.getKey());
            return rest == EmptyContext.INSTANCE ? element : new CombinedContext2(rest, element);
        });
    }

    @Override
    public ContextElement get(Codec key) {
        CombinedContext2 current = this;
        while (true) {
            ContextElement found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext2)) {
                return current.left.get(key);
            }
            current = (CombinedContext2) current.left;
        }
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public ElementContext minusKey(Codec key) {
        if (element.get(key) != null) {
            return left;
        }
        ElementContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext2(newLeft, element);
    }

    @Override
    public ElementContext plus(ElementContext context) {
        return combine(this, context);
    }

    @Override
    public String toString() {
        return "[" + fold("", (acc, item) -> ((String) acc).isEmpty() ? item.toString() : acc + ", " + item) + "]";
    }
}
