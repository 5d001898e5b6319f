package unnamed;

import java.util.AbstractCollection;
import java.util.LinkedHashSet;

/**
 * The media ids whose watch state a player session changed (a, in the order first seen); the
 * session hands them on when it closes, so open screens can refetch those items.
 */
public final class TrackQueue {
    public final AbstractCollection a;

    public TrackQueue(int initialCapacity) {
        this.a = new LinkedHashSet<>(Math.max(initialCapacity, 16));
    }

    /** Notes that mediaId's watch state changed. */
    public void b(long mediaId) {
        a.add(mediaId);
    }
}
