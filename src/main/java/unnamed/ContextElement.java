package unnamed;

/**
 * One element of a coroutine context, itself a context holding only this element under its key.
 * Adding contexts together goes through CombinedContext2.combine.
 */
public interface ContextElement extends ElementContext {
    Codec getKey();

    @Override
    default ContextElement get(Codec key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default ElementContext minusKey(Codec key) {
        return getKey() == key ? EmptyContext.INSTANCE : this;
    }

    @Override
    default ElementContext plus(ElementContext context) {
        return CombinedContext2.combine(this, context);
    }
}
