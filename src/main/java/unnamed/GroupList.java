package unnamed;

import java.util.regex.Matcher;

/**
 * The groups of a successful regex match: get(0) is the whole match, get(i) group i (null when
 * the group did not take part).
 */
public final class GroupList {
    public final Matcher matcher;

    public GroupList(Matcher matcher) {
        this.matcher = matcher;
    }

    public Object get(int index) {
        return this.matcher.group(index);
    }

    public int size() {
        return this.matcher.groupCount() + 1;
    }
}
