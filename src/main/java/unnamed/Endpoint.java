/*
 * Pairs an output surface key with a drawing size so that endpoints compare and hash by value.
 */
package unnamed;

import java.util.Objects;

/** An output surface (key) and the size frames are drawn to it at. */
public final class Endpoint {
    public final Object key;
    public final int width;
    public final int height;

    public Endpoint(Object key, int width, int height) {
        this.key = key;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Endpoint)) {
            return false;
        }
        Endpoint other = (Endpoint) obj;
        // The int sizes are checked before the key, and a null key makes equals throw.
        return width == other.width && height == other.height && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal endpoints hash alike.
        return Objects.hash(key, width, height);
    }
}
