/*
 * Looks up, removes, merges and folds elements of a context keyed by Codec.
 */
package unnamed;

public interface ElementContext {
    Object fold(Object initial, BinaryFunction operation);

    ContextElement get(Codec codec);

    ElementContext minusKey(Codec codec);

    ElementContext plus(ElementContext context);
}
