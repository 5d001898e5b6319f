/*
 * Singleton one-argument function that returns its context element when that element is a
 * KeyedElement, and null otherwise.
 */
package unnamed;

public final class ResultCaster extends FunctionBase implements Transform {
    public static final ResultCaster INSTANCE = new ResultCaster(1);

    @Override
    public final Object invoke(Object p0) {
        ContextElement contextElement = (ContextElement) p0;
        if (contextElement instanceof KeyedElement) {
            return (KeyedElement) contextElement;
        }
        return null;
    }

    public ResultCaster(int arity) {
        super(arity);
    }
}
