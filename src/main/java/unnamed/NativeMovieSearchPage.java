/*
 * Holds one page of search results: the keyword and type searched, media and cast result lists,
 * and the offset, limit and total counts. equals, hashCode and toString all cover the same seven
 * fields.
 */
package unnamed;

import java.util.List;

public final class NativeMovieSearchPage {
    public final String keyword;
    public final String type;
    public final List mediaItems;
    public final List castItems;
    public final int offset;
    public final int limit;
    public final int total;

    public NativeMovieSearchPage(String keyword, String type, List mediaItems, List castItems, int offset, int limit, int total) {
        this.keyword = keyword;
        this.type = type;
        this.mediaItems = mediaItems;
        this.castItems = castItems;
        this.offset = offset;
        this.limit = limit;
        this.total = total;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise every field must match. The lists are
        // compared with List.equals, so element order matters.
        if (this != other) {
            if (!(other instanceof NativeMovieSearchPage)) return false;
            NativeMovieSearchPage other2 = (NativeMovieSearchPage) other;
            if (this.keyword.equals(other2.keyword) && this.type.equals(other2.type) && this.mediaItems.equals(other2.mediaItems) && this.castItems.equals(other2.castItems) && this.offset == other2.offset && this.limit == other2.limit && this.total == other2.total)
                return true;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int hash = this.keyword.hashCode() * 31;
        // Folds the fields in declaration order, multiplying by 31 at each step. The mixHash
        // helpers fold in type and the two lists, and offset, limit and total are added directly.
        return ((StringPadder.mixHash(StringPadder.mixHash(ObjectUtil.mixHash(this.type, hash, 31), 31, this.mediaItems), 31, this.castItems) + this.offset) * 31 + this.limit) * 31 + this.total;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NativeMovieSearchPage(keyword=");
        sb.append(this.keyword);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", mediaItems=");
        sb.append((Object) this.mediaItems);
        sb.append(", castItems=");
        sb.append((Object) this.castItems);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", limit=");
        sb.append(this.limit);
        sb.append(", total=");
        return ObjectUtil.finishWith(sb, this.total, ")");
    }
}
