/*
 * Immutable result of a search overview: five groups of results (movies, tv, others, casts,
 * files), each with a total count. Equality, hashing and the text form cover all ten fields. copy
 * builds a modified instance under a bit mask.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NativeMovieSearchGroups {
    public final List movies;
    public final List tv;
    public final List others;
    public final List casts;
    public final List files;
    public final int movieTotal;
    public final int tvTotal;
    public final int otherTotal;
    public final int castTotal;
    public final int fileTotal;

    /**
     * Totals are stored as given and are never checked against the list sizes, so a total can
     * exceed its list when the server pages results.
     */
    public NativeMovieSearchGroups(List movies, List tv, List others, List casts, List files, int movieTotal, int tvTotal, int otherTotal, int castTotal, int fileTotal) {
        this.movies = movies;
        this.tv = tv;
        this.others = others;
        this.casts = casts;
        this.files = files;
        this.movieTotal = movieTotal;
        this.tvTotal = tvTotal;
        this.otherTotal = otherTotal;
        this.castTotal = castTotal;
        this.fileTotal = fileTotal;
    }

    /**
     * A set mask bit keeps the existing value and a clear bit takes the argument. Bits 1, 2, 4 and
     * 8 select movies, tv, others and casts; bits 32, 64, 128 and 256 select their totals. For
     * example, mask 33 keeps movies and movieTotal and replaces the rest. files and fileTotal are
     * always taken from groups, since copy has no parameters for them.
     */
    public static NativeMovieSearchGroups copy(NativeMovieSearchGroups groups, ArrayList movies, ArrayList tv, ArrayList others, ArrayList casts, int movieTotal, int tvTotal, int otherTotal, int castTotal, int mask) {
        List newMovies = (mask & 1) != 0 ? groups.movies : movies;
        List newTv = (mask & 2) != 0 ? groups.tv : tv;
        List newOthers = (mask & 4) != 0 ? groups.others : others;
        List newCasts = (mask & 8) != 0 ? groups.casts : casts;
        List newFiles = groups.files;
        int newMovieTotal = (mask & 32) != 0 ? groups.movieTotal : movieTotal;
        int newTvTotal = (mask & 64) != 0 ? groups.tvTotal : tvTotal;
        int newOtherTotal = (mask & 128) != 0 ? groups.otherTotal : otherTotal;
        int newCastTotal = (mask & 256) != 0 ? groups.castTotal : castTotal;
        int newFileTotal = groups.fileTotal;
        // The null checks run after the fields have been read from groups.
        groups.getClass();
        newMovies.getClass();
        newTv.getClass();
        newOthers.getClass();
        newCasts.getClass();
        newFiles.getClass();
        return new NativeMovieSearchGroups(newMovies, newTv, newOthers, newCasts, newFiles,
                newMovieTotal, newTvTotal, newOtherTotal, newCastTotal, newFileTotal);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeMovieSearchGroups)) {
            return false;
        }
        NativeMovieSearchGroups other = (NativeMovieSearchGroups) obj;
        // Lists are compared with areEqual and the totals numerically. One differing field makes
        // the result unequal.
        if (!Intrinsics.areEqual(this.movies, other.movies) || !Intrinsics.areEqual(this.tv, other.tv) || !Intrinsics.areEqual(this.others, other.others) || !Intrinsics.areEqual(this.casts, other.casts) || !Intrinsics.areEqual(this.files, other.files) || this.movieTotal != other.movieTotal || this.tvTotal != other.tvTotal || this.otherTotal != other.otherTotal || this.castTotal != other.castTotal || this.fileTotal != other.fileTotal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five list hashes and then the five totals into a single value, using a
        // multiplier of 31 at each step, in field order.
        return ((((StringPadder.mixHash(StringPadder.mixHash(StringPadder.mixHash(StringPadder.mixHash(this.movies.hashCode() * 31, 31, this.tv), 31, this.others), 31, this.casts), 31, this.files) + this.movieTotal) * 31 + this.tvTotal) * 31 + this.otherTotal)
                * 31 + this.castTotal) * 31 + this.fileTotal;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NativeMovieSearchGroups(movies=");
        sb.append(this.movies);
        sb.append(", tv=");
        sb.append(this.tv);
        sb.append(", others=");
        sb.append(this.others);
        sb.append(", casts=");
        sb.append(this.casts);
        sb.append(", files=");
        sb.append(this.files);
        sb.append(", movieTotal=");
        sb.append(this.movieTotal);
        sb.append(", tvTotal=");
        // appendTotals writes the tvTotal value, the otherTotal label and value, and the castTotal
        // label in one call.
        ObjectUtil.appendTotals(sb, this.tvTotal, ", otherTotal=", this.otherTotal, ", castTotal=");
        sb.append(this.castTotal);
        sb.append(", fileTotal=");
        sb.append(this.fileTotal);
        sb.append(")");
        return sb.toString();
    }

    /**
     * An empty result: every list is EmptyList2.EMPTY and every total is 0.
     */
    public NativeMovieSearchGroups() {
        this(EmptyList2.EMPTY, EmptyList2.EMPTY,
                EmptyList2.EMPTY, EmptyList2.EMPTY,
                EmptyList2.EMPTY, 0, 0, 0, 0, 0);
    }
}
