package unnamed;

import java.util.Collections;
import java.util.List;

/** The tracks of the current media, group by group, with what the player plays of them. */
public final class TrackSnapshot {
    public static final TrackSnapshot EMPTY = new TrackSnapshot(Collections.emptyList());

    public final List groups;

    public TrackSnapshot(List groups) {
        this.groups = groups;
    }
}
