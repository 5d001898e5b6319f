package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Progress of a TrackLoader: subtitle ids still to load and loaded, bytes read, attempts, and whether it started and finished. */
public final class LoadProgress {
    public final List pendingSegments = new ArrayList<>();
    public final List completedSegments = new ArrayList<>();
    public long loadedBytes;
    public int attempts;
    public boolean started;
    public boolean finished;
}
