package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Static string helpers with the rules of Kotlin's text functions: blank means only whitespace
 * (Character.isWhitespace or isSpaceChar), the substring helpers return the whole string (or the
 * given fallback) when the delimiter is missing, and nothing here accepts null unless its name
 * says so.
 */
public final class StringUtils {
    private StringUtils() {
    }

    private static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlankText(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || isBlank(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null or "", as the callers pass values that may be missing. */
    public static boolean isEmpty(CharSequence text) {
        return isNullOrEmpty(text);
    }

    /** Drops leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static CharSequence trimText(CharSequence text) {
        return trim(text);
    }

    /** Drops every leading and trailing occurrence of c. */
    public static String trimChar(String text, char c) {
        int start = 0;
        int end = text.length();
        while (start < end && text.charAt(start) == c) {
            start++;
        }
        while (end > start && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(start, end);
    }

    /** Drops every trailing occurrence of c. */
    public static String trimEnd(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }

    public static String trimTrailing(String text, char c) {
        return trimEnd(text, c);
    }

    /** First index of target at or after start, or -1. */
    public static int indexOf(CharSequence text, String target, int start, boolean ignoreCase) {
        String s = text.toString();
        if (!ignoreCase) {
            return s.indexOf(target, start);
        }
        for (int i = Math.max(start, 0); i <= s.length() - target.length(); i++) {
            if (s.regionMatches(true, i, target, 0, target.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Kotlin's defaults form: mask bit 2 means start defaults to 0, bit 4 that ignoreCase defaults
     * to false; the callers pass those same values in their places.
     */
    public static int indexOf(CharSequence text, String target, int start, boolean ignoreCase, int mask) {
        return indexOf(text, target, (mask & 2) != 0 ? 0 : start, (mask & 4) != 0 ? false : ignoreCase);
    }

    /** Index where special is found searching from index, so callers compare it with index. */
    public static int regionMatchEnd(CharSequence text, String special, int index, boolean ignoreCase) {
        return indexOf(text, special, index, ignoreCase);
    }

    /** First index of c at or after start (start defaults to 0 when mask bit 2 is set), or -1. */
    public static int indexOfChar(CharSequence text, char c, int start, int mask) {
        return text.toString().indexOf(c, (mask & 2) != 0 ? 0 : start);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean containsChar(CharSequence text, char c) {
        return text.toString().indexOf(c) >= 0;
    }

    public static boolean endsWithChar(CharSequence text, char c) {
        return text.length() > 0 && text.charAt(text.length() - 1) == c;
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /** Part before the first c, or the whole text when c is absent. */
    public static String substringBefore(String text, char c) {
        int index = text.indexOf(c);
        return index < 0 ? text : text.substring(0, index);
    }

    /** Part before the last c, or the whole text when c is absent. */
    public static String substringBeforeLast(String text, char c) {
        int index = text.lastIndexOf(c);
        return index < 0 ? text : text.substring(0, index);
    }

    /** Part after the last c, or missing when c is absent. */
    public static String substringAfterLast(String text, char c, String missing) {
        int index = text.lastIndexOf(c);
        return index < 0 ? missing : text.substring(index + 1);
    }

    /** Splits at every occurrence of any delimiter (the earliest wins), keeping empty parts. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        String s = text.toString();
        List<String> parts = new ArrayList<>();
        int from = 0;
        while (true) {
            int at = -1;
            String found = null;
            for (String delimiter : delimiters) {
                int index = s.indexOf(delimiter, from);
                if (index >= 0 && (at < 0 || index < at)) {
                    at = index;
                    found = delimiter;
                }
            }
            if (at < 0) {
                parts.add(s.substring(from));
                return parts;
            }
            parts.add(s.substring(from, at));
            from = at + found.length();
        }
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        String[] strings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            strings[i] = String.valueOf(delimiters[i]);
        }
        return split(text, strings);
    }

    /** Left-pads text with '0' up to length characters. */
    public static String padStart(int length, String text) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = text.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(text).toString();
    }

    /** The first count characters, or the whole text when shorter. */
    public static String take(int count, String text) {
        return text.substring(0, Math.min(count, text.length()));
    }

    public static String truncate(int count, String text) {
        return take(count, text);
    }
}
