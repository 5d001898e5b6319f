/*
 * Runs a one-time static initializer that creates an exception, takes its first stack frame and
 * builds a stack trace element named from a fixed prefix plus a simple class name. It then
 * resolves two canonical class names, each falling back to a fixed string if the lookup throws.
 */
package unnamed;

/** Coroutine stack trace recovery utilities for JVM. */
public abstract class CoroutineStackTraceHelper {
    public static final int DEFAULT_MODE = 0;

    static {
        Throwable exception = new Exception();
        String coroutineTag = Preconditions.class.getSimpleName();
        // Frame zero is this initializer, where the exception was created.
        StackTraceElement element0 = exception.getStackTrace()[0];
        new StackTraceElement(
                "_COROUTINE." + coroutineTag, "_", element0.getFileName(), element0.getLineNumber());

        String baseContKClassName;
        try {
            baseContKClassName = ContinuationBase.class.getCanonicalName();
        } catch (Throwable e) {
            baseContKClassName = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }

        String stackTraceRecoveryClassName;
        try {
            stackTraceRecoveryClassName = CoroutineStackTraceHelper.class.getCanonicalName();
        } catch (Throwable e) {
            stackTraceRecoveryClassName = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
    }
}
