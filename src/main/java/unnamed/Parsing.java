package unnamed;

/**
 * Base in the chain of static string-function classes that StringMatchUtil extends.
 */
public abstract class Parsing {
    /** text as a decimal long, or null when it is not one (Kotlin's toLongOrNull). */
    public static Long toLongOrNull(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
