package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * An HLS playlist: its base URI (name), its tags and whether all its segments start independently
 * (isLive). withSelectedTracks gives a copy keeping only the streams named by the keys.
 */
public abstract class BasePlaylist {
    public final String name;
    public final List tags;
    public final boolean isLive;

    public BasePlaylist(String name, List tags, boolean isLive) {
        this.name = name;
        this.tags = Collections.unmodifiableList(tags);
        this.isLive = isLive;
    }

    public abstract Object withSelectedTracks(List streamKeys);
}
