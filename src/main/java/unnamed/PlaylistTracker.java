package unnamed;

import java.util.HashMap;

/** An HLS playlist tracker's media playlists: one PlaylistBundle per media playlist URI. */
public final class PlaylistTracker {
    public final HashMap playlistBundles = new HashMap();
}
