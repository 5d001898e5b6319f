package unnamed;

/**
 * Kotlin's char helpers: the radix check before Integer.toString(value, radix), and char
 * equality that can ignore case.
 */
public final class CharUtils {
    private CharUtils() {
    }

    /** Returns radix when it lies in 2..36, else throws. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }

    public static boolean equalsChar(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }
}
