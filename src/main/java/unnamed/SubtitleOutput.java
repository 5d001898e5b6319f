package unnamed;

/**
 * A subtitle decoder's output: the decoded subtitle and the offset its times are relative to
 * (subsampleOffsetUs).
 */
public abstract class SubtitleOutput extends OutputBufferBase {
    public TimeSeriesIndex subtitle;
    public long subsampleOffsetUs;

    @Override
    public void clear() {
        super.clear();
        subtitle = null;
    }
}
