/*
 * Scroll anchor of an optional item id plus an int position and offset, with equality and hashing
 * over all three.
 */
package unnamed;

public final class NativeMovieGridScrollAnchor {
    public final String itemId;
    public final int position;
    public final int offset;

    public NativeMovieGridScrollAnchor(String str, int i, int i2) {
        this.itemId = str;
        this.position = i;
        this.offset = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeMovieGridScrollAnchor)) {
            return false;
        }
        NativeMovieGridScrollAnchor nativeMovieGridScrollAnchor = (NativeMovieGridScrollAnchor) obj;
        // The id may be null; two null ids count as equal.
        if (!Intrinsics.areEqual(itemId, nativeMovieGridScrollAnchor.itemId)) {
            return false;
        }
        if (position != nativeMovieGridScrollAnchor.position) {
            return false;
        }
        return offset == nativeMovieGridScrollAnchor.offset;
    }

    @Override
    public final int hashCode() {
        String str = this.itemId;
        // A null id hashes as 0, e.g. null, position 3, offset 10 gives (0×31+3)×31+10 = 103.
        return (((((str == null ? 0 : str.hashCode()) * 31) + position) * 31) + offset);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NativeMovieGridScrollAnchor(itemId=");
        sb.append(this.itemId);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", offset=");
        return ObjectUtil.finish(sb, this.offset, ")");
    }
}
