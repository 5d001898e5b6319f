/*
 * Immutable cast entry from movie search, holding ids, a name, a character, an optional profile
 * URL and a work count. getStableId chooses one key for the entry, while equality and hashing use
 * all six fields.
 */
package unnamed;

public final class NativeMovieSearchCast {
    public final String tmdbId;

    public final String creditId;

    public final String name;

    public final String character;

    public final String profileUrl;

    public final int workCount;

    public NativeMovieSearchCast(String tmdbId, String creditId, String name, String character, String profileUrl, int workCount) {
        this.tmdbId = tmdbId;
        this.creditId = creditId;
        this.name = name;
        this.character = character;
        this.profileUrl = profileUrl;
        this.workCount = workCount;
    }

    public final String getStableId() {
        String str = this.tmdbId;
        // Uses tmdbId unless it is blank, then creditId unless it is blank, and otherwise joins
        // name and character with a dash; for example, name X and character Y give "X-Y". This
        // fallback repeats for entries with the same name and character.
        return StringUtils.isBlank(str) ? StringUtils.isBlank(this.creditId) ? this.name + "-" + this.character : this.creditId : str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeMovieSearchCast)) {
            return false;
        }
        NativeMovieSearchCast nativeMovieSearchCast = (NativeMovieSearchCast) obj;
        // tmdbId, creditId, name and character are compared with equals and must be non-null on
        // this object, while profileUrl may be null on either side.
        return this.tmdbId.equals(nativeMovieSearchCast.tmdbId) && this.creditId.equals(nativeMovieSearchCast.creditId) && this.name.equals(nativeMovieSearchCast.name) && this.character.equals(nativeMovieSearchCast.character) && Intrinsics.areEqual(this.profileUrl, nativeMovieSearchCast.profileUrl) && this.workCount == nativeMovieSearchCast.workCount;
    }

    public final int hashCode() {
        int hash = ObjectUtil.mixHash(this.character, ObjectUtil.mixHash(this.name, ObjectUtil.mixHash(this.creditId, this.tmdbId.hashCode() * 31, 31), 31), 31);
        String str = this.profileUrl;
        // A null profileUrl contributes 0, and workCount is added last.
        return ((hash + (str == null ? 0 : str.hashCode())) * 31) + this.workCount;
    }

    public final String toString() {
        StringBuilder builder = StringPadder.builderOf("NativeMovieSearchCast(tmdbId=", this.tmdbId, ", creditId=", this.creditId, ", name=");
        StringPadder.appendAll(builder, this.name, ", character=", this.character, ", profileUrl=");
        builder.append(this.profileUrl);
        builder.append(", workCount=");
        builder.append(this.workCount);
        builder.append(")");
        return builder.toString();
    }
}
