package unnamed;

import java.security.MessageDigest;

/**
 * A cache key part of an image request: it adds its identity to the digest of the key.
 */
public interface Key {
    void updateDiskCacheKey(MessageDigest messageDigest);
}
