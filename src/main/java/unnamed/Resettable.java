package unnamed;

import java.security.MessageDigest;

/**
 * Adds an option's value, with its key bytes, to a cache-key digest.
 */
public interface Resettable {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
