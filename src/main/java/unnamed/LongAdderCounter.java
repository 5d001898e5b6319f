/*
 * Counts by delegating to a LongAdder reached through reflection. The static block looks up the
 * class, add(long), sum() and a no-arg constructor once; if any lookup fails, every constructor
 * call throws the recorded initError, otherwise each instance owns one adder and increment adds 1
 * to it.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LongAdderCounter implements LongCounter {
    public static final Logger LOG = Logger.getLogger(LongAdderCounter.class.getName());

    public static RuntimeException initError;
    public static Constructor adderConstructor;
    public static Method addMethod;

    static {
        Constructor adderC = null;
        Method addM = null;
        Throwable ex = null;
        try {
            Class<?> aClass = Class.forName("java.util.concurrent.atomic.LongAdder");
            addM = aClass.getMethod("add", long.class);
            // sum() is looked up only to confirm that it exists; the result is discarded.
            aClass.getMethod("sum");
            for (Constructor c : aClass.getConstructors()) {
                if (c.getParameterTypes().length == 0) {
                    adderC = c;
                    break;
                }
            }
        } catch (Throwable cause) {
            ex = cause;
            LOG.log(Level.FINE, "LongAdder can not be found via reflection, this is normal for JDK7 and below", ex);
        }
        // A missing no-arg constructor with no exception still counts as failure, wrapping a null
        // cause.
        if (ex != null || adderC == null) {
            adderConstructor = null;
            addMethod = null;
            initError = new RuntimeException(ex);
        } else {
            adderConstructor = adderC;
            addMethod = addM;
            initError = null;
        }
    }

    public final Object adder;

    public LongAdderCounter() {
        if (initError != null) {
            throw initError;
        }
        try {
            adder = adderConstructor.newInstance();
        } catch (InstantiationException e) {
            AppLogger.propagate(e);
            throw null;
        } catch (IllegalAccessException e) {
            AppLogger.propagate(e);
            throw null;
        } catch (InvocationTargetException e) {
            AppLogger.propagate(e);
            throw null;
        }
    }

    /**
     * Shared by all instances and calls so no argument array is allocated per increment; its
     * contents must not change.
     */
    public static final Object[] addArgs = new Object[]{1L};

    @Override
    public final void increment() {
        try {
            addMethod.invoke(adder, addArgs);
        } catch (IllegalAccessException e) {
            AppLogger.propagate(e);
        } catch (InvocationTargetException e) {
            AppLogger.propagate(e);
        }
    }
}
