/*
 * Null-checked string helpers that pick case-sensitive or case-insensitive matching through a
 * boolean flag, plus a literal replace-all.
 */
package unnamed;

public abstract class StringMatchUtil extends Parsing {

    public static boolean endsWithOptionalCase(String str, String suffix, boolean ignoreCase) {
        // getClass() here only serves to throw NullPointerException on a null argument.
        str.getClass();
        suffix.getClass();
        // The case-insensitive path compares the last suffix.length() characters: "file.TXT" with
        // ".txt" starts at offset 4 and matches. A longer suffix gives a negative offset, which
        // regionMatches treats as no match.
        return !ignoreCase ? str.endsWith(suffix) : str.regionMatches(true, str.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean equalsIgnoreCaseNullable(String str, String other) {
        if (str == null) {
            // Two nulls count as equal; a null paired with a string does not.
            return other == null;
        }
        return str.equalsIgnoreCase(other);
    }

    public static boolean regionMatchesOptionalCase(int thisOffset, int otherOffset, int length, String str, String other, boolean ignoreCase) {
        str.getClass();
        other.getClass();
        return !ignoreCase ? str.regionMatches(thisOffset, other, otherOffset, length) : str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static String replaceChar(String str, char oldChar, char newChar) {
        str.getClass();
        String replace = str.replace(oldChar, newChar);
        replace.getClass();
        return replace;
    }

    public static String replaceAllOccurrences(String str, String target, String replacement) {
        str.getClass();
        int i = 0;
        int index = StringUtils.indexOf(str, target, 0, false);
        // With no match, str itself is returned.
        if (index < 0) {
            return str;
        }
        // Advance by at least one character so an empty target still makes progress.
        int step = target.length() >= 1 ? target.length() : 1;
        // Sized for a single replacement; a negative sum means int overflow and is reported as
        // OutOfMemoryError.
        int capacity = replacement.length() + (str.length() - target.length());
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        // Example: "a.b.c" with "." replaced by "-" matches at 1 and 3, appending "a-" and "b-";
        // the third search finds nothing, and the tail "c" gives "a-b-c".
        do {
            sb.append((CharSequence) str, i, index);
            sb.append(replacement);
            i = index + target.length();
            // A match at the very end, possible with an empty target, ends the loop, because the
            // next search would start past the string.
            if (index >= str.length()) {
                break;
            }
            index = StringUtils.indexOf(str, target, index + step, false);
        } while (index > 0);
        sb.append((CharSequence) str, i, str.length());
        return sb.toString();
    }

    public static boolean startsWithAtOffset(String str, String prefix, int offset, boolean ignoreCase) {
        str.getClass();
        // The case-insensitive branch compares prefix from its own start against str from offset.
        return !ignoreCase ? str.startsWith(prefix, offset) : regionMatchesOptionalCase(offset, 0, prefix.length(), str, prefix, ignoreCase);
    }

    public static boolean startsWithOptionalCase(String str, String prefix, boolean ignoreCase) {
        str.getClass();
        prefix.getClass();
        return !ignoreCase ? str.startsWith(prefix) : regionMatchesOptionalCase(0, 0, prefix.length(), str, prefix, ignoreCase);
    }
}
