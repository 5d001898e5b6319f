package unnamed;

/**
 * A suspended computation waiting for its result: resumeWith gets the value, or a ResultFailure
 * holding the exception.
 */
public interface Continuation {
    ElementContext getContext();

    void resumeWith(Object result);
}
