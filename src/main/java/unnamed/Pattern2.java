package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression (Kotlin's Regex): nativePattern is the java.util.regex form,
 * compiled with the given Pattern flags.
 */
public final class Pattern2 {
    public final Pattern nativePattern;

    public Pattern2(String pattern, int flags) {
        this.nativePattern = Pattern.compile(pattern, flags);
    }

    public Pattern2(String pattern) {
        this(pattern, 0);
    }

    /** The match of the whole input (Kotlin's matchEntire), or null when the input does not match. */
    public MatchResult b(CharSequence input) {
        Matcher matcher = this.nativePattern.matcher(input);
        return matcher.matches() ? new MatchResult(matcher) : null;
    }
}
