/*
 * Playback command asking for a seek to a position in milliseconds; two SeekTo values are equal
 * exactly when their positions match.
 */
package unnamed;

public final class SeekTo implements PlaybackCommand {
    public final int positionMs;

    public SeekTo(int positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SeekTo)) {
            return false;
        }

        SeekTo seek = (SeekTo)other;
        if (this.positionMs != seek.positionMs) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The position itself is the hash, so 1500 hashes to 1500 and equal positions always hash
        // alike.
        return this.positionMs;
    }

    @Override
    public final String toString() {
        return StringPadder.concat(this.positionMs, "SeekTo(positionMs=", ")");
    }
}
