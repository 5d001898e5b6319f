/*
 * Value pair of an optional subtitle track and an off flag, with equality over both.
 */
package unnamed;

public final class SubtitleChoice {
    public final boolean off;
    public final SubtitleTrack track;

    public SubtitleChoice(SubtitleTrack track, boolean off) {
        this.track = track;
        this.off = off;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleChoice)) {
            return false;
        }
        SubtitleChoice subtitleChoice = (SubtitleChoice) obj;
        // track may be null, since areEqual compares it null-safely.
        return Intrinsics.areEqual(this.track, subtitleChoice.track) && this.off == subtitleChoice.off;
    }

    @Override
    public final int hashCode() {
        SubtitleTrack subtitleTrack = this.track;
        // Booleans hash as 1231 or 1237, the values Boolean.hashCode uses, and a null track counts
        // as 0. Example: a null track with off true gives 1231.
        return ((subtitleTrack == null ? 0 : subtitleTrack.hashCode()) * 31) + (this.off ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SubtitleChoice(track=" + this.track + ", off=" + this.off + ")";
    }
}
