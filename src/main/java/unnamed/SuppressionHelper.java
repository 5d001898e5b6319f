/*
 * Looks up Throwable's public addSuppressed(Throwable) method once by reflection when the class
 * loads and keeps it in addSuppressedMethod. The field stays null if the running platform has no
 * such method.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressionHelper {
    public static final Method addSuppressedMethod;

    static {
        Object paramType;
        Method method = null;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        while (i < length) {
            Method candidate = methods[i];
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                Class[] parameterTypes = candidate.getParameterTypes();
                // Only a single-parameter overload whose parameter is exactly Throwable matches;
                // the first match ends the scan.
                if (parameterTypes.length == 1) {
                    paramType = parameterTypes[0];
                } else {
                    paramType = null;
                }
                if (Intrinsics.areEqual(paramType, Throwable.class)) {
                    method = candidate;
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        // Scans for getSuppressed; the result is not kept.
        int length2 = methods.length;
        int index = 0;
        while (index < length2 && !Intrinsics.areEqual(methods[index].getName(), "getSuppressed")) {
            index++;
        }
    }
}
