package unnamed;

/**
 * One track of an MP4 file as its movie header declares it; format is the track's format.
 */
public final class Track {
    public final Format format;

    public Track(Format format) {
        this.format = format;
    }
}
