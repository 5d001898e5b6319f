package unnamed;

import java.util.List;

/**
 * Shared pieces of generated toString and hashCode code: builders started with two int fields
 * and their labels, steps that append a last value and a suffix and return the text, the
 * 31-multiplier and protobuf (37/53) hash steps, the ordinal of an enum kept as its ordinal + 1,
 * and the error thrown when a listener list holds an element of an unusable type.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** A builder holding prefix, first, label, second and nextLabel. */
    public static StringBuilder beginToString(int first, String prefix, int second, String label, String nextLabel) {
        return new StringBuilder(prefix).append(first).append(label).append(second).append(nextLabel);
    }

    public static StringBuilder builderOf(int first, String prefix, int second, String label, String nextLabel) {
        return beginToString(first, prefix, second, label, nextLabel);
    }

    public static StringBuilder newBuilder(int first, String prefix, int second, String label, String nextLabel) {
        return beginToString(first, prefix, second, label, nextLabel);
    }

    public static StringBuilder newStringBuilder(int first, String prefix, int second, String label, String nextLabel) {
        return beginToString(first, prefix, second, label, nextLabel);
    }

    public static StringBuilder startBuilder(int first, String prefix, int second, String label, String nextLabel) {
        return beginToString(first, prefix, second, label, nextLabel);
    }

    public static StringBuilder twoFieldPrefix(int first, String prefix, int second, String label, String nextLabel) {
        return beginToString(first, prefix, second, label, nextLabel);
    }

    /** A builder holding prefix, value and nextLabel. */
    public static StringBuilder builderOf(long value, String prefix, String nextLabel) {
        return new StringBuilder(prefix).append(value).append(nextLabel);
    }

    public static StringBuilder startLongBuilder(long value, String prefix, String nextLabel) {
        return builderOf(value, prefix, nextLabel);
    }

    /** Appends first, label, second and nextLabel to builder. */
    public static void appendFields(StringBuilder builder, int first, String label, int second, String nextLabel) {
        builder.append(first).append(label).append(second).append(nextLabel);
    }

    public static void appendDimensions(StringBuilder builder, int first, String label, int second, String nextLabel) {
        appendFields(builder, first, label, second, nextLabel);
    }

    public static void appendTotals(StringBuilder builder, int first, String label, int second, String nextLabel) {
        appendFields(builder, first, label, second, nextLabel);
    }

    /** Appends value and suffix and returns the whole text. */
    public static String appendTail(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return appendTail(builder, value, suffix);
    }

    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        return appendTail(builder, value, suffix);
    }

    public static String appendTo(StringBuilder builder, Object value, String suffix) {
        return appendTail(builder, value, suffix);
    }

    public static String concatFormat(StringBuilder builder, Object value, String suffix) {
        return appendTail(builder, value, suffix);
    }

    public static String endToString(StringBuilder builder, Object value, String suffix) {
        return appendTail(builder, value, suffix);
    }

    public static String finish(StringBuilder builder, Object value, String suffix) {
        return appendTail(builder, value, suffix);
    }

    public static String finishWith(StringBuilder builder, Object value, String suffix) {
        return appendTail(builder, value, suffix);
    }

    /** One hash step: (hash + value.hashCode()) * multiplier. */
    public static int mixHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int addHash(Object value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    public static int hashAndScale(Object value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    public static int hashStep(Object value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    public static int hashString(Object value, int hash, int multiplier) {
        return mixHash(value, hash, multiplier);
    }

    /** Protobuf's field step: (hash * fieldFactor + fieldNumber) * valueFactor. */
    public static int combineHash(int hash, int fieldFactor, int fieldNumber, int valueFactor) {
        return (hash * fieldFactor + fieldNumber) * valueFactor;
    }

    /** Ordinal of an enum value stored as ordinal + 1 (0 stands for null). */
    public static int x(int value) {
        return value - 1;
    }

    /** The error for element index of list, which is not of the type the caller expects. */
    public static ClassCastException invalidElement(int index, List list) {
        return new ClassCastException("unexpected element at " + index + ": " + list.get(index));
    }

    public static ClassCastException unexpectedElement(int index, List list) {
        return invalidElement(index, list);
    }

    public static ClassCastException f(int index, List list) {
        return invalidElement(index, list);
    }
}
