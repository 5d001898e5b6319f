package unnamed;

import android.net.Uri;

/**
 * One media playlist an HLS playlist tracker keeps loaded: loadPlaylist fetches it from a URI,
 * refresh loads it again (now or when due). loadPending is set while a delayed load is queued.
 */
public abstract class PlaylistBundle {
    public boolean loadPending;

    public abstract void loadPlaylist(Uri uri);

    public abstract void refresh(boolean now);
}
