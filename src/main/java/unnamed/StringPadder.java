package unnamed;

import java.util.Locale;

/**
 * Shared pieces of generated toString, hashCode and message code: string joins with a value
 * between a prefix and a suffix, StringBuilder steps that append a field and the label of the
 * next, locale lower-casing and the 31-multiplier hash step. Plain string and StringBuilder work.
 */
public final class StringPadder {
    private StringPadder() {
    }

    /** Appends first, label, second and nextLabel to builder. */
    public static void appendFields(StringBuilder builder, Object first, String label, Object second, String nextLabel) {
        builder.append(first).append(label).append(second).append(nextLabel);
    }

    public static void appendAll(StringBuilder builder, Object first, String label, Object second, String nextLabel) {
        appendFields(builder, first, label, second, nextLabel);
    }

    public static void appendPairs(StringBuilder builder, Object first, String label, Object second, String nextLabel) {
        appendFields(builder, first, label, second, nextLabel);
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder builderOf(String prefix, String first, String label, String second, String nextLabel) {
        return new StringBuilder(prefix).append(first).append(label).append(second).append(nextLabel);
    }

    public static StringBuilder concatBuilder(String prefix, String first, String label, String second, String nextLabel) {
        return builderOf(prefix, first, label, second, nextLabel);
    }

    /** The class loader of the app's own classes, for service lookup. */
    public static ClassLoader classLoader() {
        return StringPadder.class.getClassLoader();
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinParts(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinStrings(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix followed by value, e.g. "byteCount < 0: -1". */
    public static String format(long value, String prefix) {
        return prefix + value;
    }

    public static String formatCount(int count, String prefix) {
        return prefix + count;
    }

    public static String pad(long value, String prefix) {
        return prefix + value;
    }

    public static String padPrefix(long value, String prefix) {
        return prefix + value;
    }

    /** text lower-cased with the rules of locale (the callers pass the same locale twice). */
    public static String lowercase(Locale check, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String lowerCase(Locale check, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String toLowerCase(Locale check, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String normalizeCase(Locale check, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    public static String format(Locale check, String text, Locale locale) {
        return text.toLowerCase(locale);
    }

    /** One hash step: (hash + value.hashCode()) * multiplier. */
    public static int mixHash(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
