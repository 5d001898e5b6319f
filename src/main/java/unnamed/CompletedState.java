package unnamed;

/**
 * State of a CancellableContinuationImpl resumed with a value together with a handler to run if
 * the value cannot be delivered because of cancellation. token identifies an idempotent resume.
 */
public final class CompletedState {
    public final Object result;
    public final Transform onCancellation;
    public final Object token;

    public CompletedState(Object result, Transform onCancellation, Object token) {
        this.result = result;
        this.onCancellation = onCancellation;
        this.token = token;
    }
}
