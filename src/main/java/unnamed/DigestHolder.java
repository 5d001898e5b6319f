package unnamed;

import java.security.MessageDigest;

/**
 * A pooled message digest (DefaultHelper builds one around SHA-256).
 */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
