package unnamed;

/**
 * A place to seek to: the media time in microseconds and the byte position to read from there.
 */
public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekPoint.class != obj.getClass()) {
            return false;
        }
        SeekPoint other = (SeekPoint) obj;
        return this.timeUs == other.timeUs && this.position == other.position;
    }

    @Override
    public int hashCode() {
        return ((int) this.timeUs) * 31 + ((int) this.position);
    }

    @Override
    public String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}
