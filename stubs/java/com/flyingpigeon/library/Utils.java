// Stand-in for the flyingpigeon IPC library, which no served artifact provides.
package com.flyingpigeon.library;

import java.lang.reflect.Array;

/**
 * Fitting IPC arguments to a method's parameters.
 */
public final class Utils {
    /** The value a parameter of type gets when no fitting argument came: 0 or false for primitives, else null. */
    public static Object a(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    /** Whether value can be passed for a parameter of type; a primitive takes its boxed value. */
    public static boolean d(Class<?> type, Object value) {
        return type.isPrimitive() ? a(type).getClass().isInstance(value) : type.isInstance(value);
    }
}
