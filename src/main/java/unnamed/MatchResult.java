package unnamed;

import java.util.regex.Matcher;

/** A successful match of a Pattern2 (Kotlin's MatchResult); w() gives its groups. */
public final class MatchResult {
    public final Matcher matcher;

    public MatchResult(Matcher matcher) {
        this.matcher = matcher;
    }

    public GroupList w() {
        return new GroupList(this.matcher);
    }
}
