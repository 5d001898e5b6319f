package unnamed;

/** Integer parsing that gives null instead of throwing (Kotlin's toIntOrNull and toLongOrNull). */
public final class NumberParsing {
    private NumberParsing() {
    }

    /** text as an int in radix, or null when it is not one (empty, stray characters, overflow). */
    public static Integer parseIntOrNull(int radix, String text) {
        try {
            return Integer.parseInt(text, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** text as a decimal long, or null when it is not one. */
    public static Long parseLongOrNull(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
