package unnamed;

import android.os.Build;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Platform exception handler that every uncaught coroutine exception is shown to. On Android 8.0
 * and 8.1 (API 26, 27) it hands the exception to the hidden uncaught-exception pre-handler, which
 * those versions would otherwise skip; elsewhere it does nothing. Relies on reflection for
 * Thread.getUncaughtExceptionPreHandler.
 */
public final class DefaultExceptionHandler implements ExceptionHandler {

    @Override
    public Codec getKey() {
        return ExceptionKey.INSTANCE;
    }

    @Override
    public void handleException(ElementContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 26 || sdk >= 28) {
            return;
        }
        Method getter;
        try {
            getter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
        } catch (NoSuchMethodException e) {
            return;
        }
        Object preHandler = getter.invoke(null);
        if (preHandler instanceof Thread.UncaughtExceptionHandler) {
            ((Thread.UncaughtExceptionHandler) preHandler).uncaughtException(Thread.currentThread(), exception);
        }
    }
}
