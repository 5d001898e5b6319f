package unnamed;

import java.util.Comparator;

/** Orders caption cues (ll) by their b value, highest first; kind 1 is the only kind made. */
public final class eg implements Comparator {
    public final int kind;

    public eg(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((ll) second).b, ((ll) first).b);
    }
}
