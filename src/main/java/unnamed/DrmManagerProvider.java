package unnamed;

/**
 * Gives the DrmManager of a media item (media3's DefaultDrmSessionManagerProvider). The player
 * plays no protected media, so every item gets DrmManager.UNSUPPORTED.
 */
public final class DrmManagerProvider {
    public DrmManager get(PlaybackItem item) {
        return DrmManager.UNSUPPORTED;
    }
}
