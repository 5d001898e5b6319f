/*
 * Wraps one object as a cache key: equality and hash come straight from that object, while the
 * disk cache key digests its toString text.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * A cache key made of one object; equal objects give equal keys.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Objects whose toString text matches give the same disk key even when equals tells them
        // apart; a null object throws here.
        messageDigest.update(object.toString().getBytes(KeyEncoding.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ObjectKey && object.equals(((ObjectKey) obj).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
