package unnamed;

/**
 * Which cues a subtitle parser hands out: those from startTimeUs on (-9223372036854775807 for
 * all), and with outputAllCues also the earlier ones, after the rest.
 */
public final class DecodeCallback {
    public final long startTimeUs;
    public final boolean outputAllCues;

    public DecodeCallback(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
