package unnamed;

/**
 * Position mapper that keeps only a duration: every position maps to time 0, the end position is
 * -1 and the bitrate is a fixed negative value.
 */
public final class UnsetTimeline extends DurationOnlyMap implements PositionMapper {
    public UnsetTimeline(long duration) {
        super(duration);
    }

    @Override
    public final long timeAt(long position) {
        return 0L;
    }

    @Override
    public final int averageBitrate() {
        return -2147483647;
    }

    @Override
    public final long endPosition() {
        return -1L;
    }
}
