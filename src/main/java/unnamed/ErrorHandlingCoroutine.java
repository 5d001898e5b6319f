/*
 * Coroutine that passes every exception to CoreHelpers.handleCoroutineException and returns true
 * to report it handled.
 */
package unnamed;

public class ErrorHandlingCoroutine extends Coroutine {
    public ErrorHandlingCoroutine(ElementContext context, boolean initParentJob) {
        super(context, initParentJob);
    }

    @Override
    public final boolean handleException(Throwable exception) {
        CoreHelpers.handleCoroutineException(context, exception);
        return true;
    }
}
