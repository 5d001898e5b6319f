/*
 * Immutable key that identifies an entry by a URI string plus an input length. Two keys are equal
 * only when both parts match, and hashCode is consistent with that, so the key works in hash-based
 * collections.
 */
package unnamed;

public final class CacheKey
{
    public final long inputLength;
    public final String uri;
    
    public CacheKey(final long inputLength, final String uri) {
        this.uri = uri;
        this.inputLength = inputLength;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof CacheKey) {
                final CacheKey cacheKey = (CacheKey)o;
                if (this.uri.equals(cacheKey.uri) && this.inputLength == cacheKey.inputLength) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Requires a non-null uri, as equals does. The long length is folded to 32 bits by XOR of
        // its high and low halves, then added to 31 times the URI hash.
        final int n = this.uri.hashCode() * 31;
        final long inputLength = this.inputLength;
        return (int)(inputLength ^ inputLength >>> 32) + n;
    }
    
    @Override
    public final String toString() {
        return "CacheKey(uri=" + this.uri + ", inputLength=" + this.inputLength + ")";
    }
}
