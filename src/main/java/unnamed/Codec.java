package unnamed;

/**
 * Key of a context element: ElementContext.get and minusKey look elements up by key identity.
 */
public interface Codec {
}
