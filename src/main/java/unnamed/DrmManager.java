package unnamed;

/**
 * Opens the DRM sessions of protected media (media3's DrmSessionManager). UNSUPPORTED is the one
 * of media without DRM: it opens none.
 */
public final class DrmManager {
    public static final DrmManager UNSUPPORTED = new DrmManager();
}
