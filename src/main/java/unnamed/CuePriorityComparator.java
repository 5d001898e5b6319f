package unnamed;

import java.util.Comparator;

/** Orders caption cues (Cea708CueInfo) by their b value, highest first; kind 1 is the only kind made. */
public final class CuePriorityComparator implements Comparator {
    public final int kind;

    public CuePriorityComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((Cea708CueInfo) second).b, ((Cea708CueInfo) first).b);
    }
}
