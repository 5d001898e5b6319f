package unnamed;

/**
 * Small helpers of the generated message code: reflective accessor names and the check whether a
 * string field still holds its String (rather than the bytes it was read as).
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** "get" and "Name" give "getName". */
    public static String accessorName(String prefix, String name) {
        return prefix.concat(name);
    }

    public static boolean isStringValue(Object value) {
        return value instanceof String;
    }
}
