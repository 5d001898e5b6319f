package unnamed;

public final class ClippedTimeline extends ForwardingTimeline {
    public final long clipStartUs;
    public final long clipEndUs;
    public final long clipDurationUs;
    public final boolean isDynamic;

    /**
     * Clips a one-window timeline to [startUs, endUs]. An endUs of Long.MIN_VALUE means up to the
     * end of the window. Throws cp(2) when endUs < startUs, cp(0) when timeline.h() isn't 1, and
     * cp(1) for a non-zero start when window.k and window.h are both false.
     */
    public ClippedTimeline(SourceUpdate timeline, long startUs, long endUs) throws cp {
        super(timeline);
        if (endUs != Long.MIN_VALUE) {
            if (endUs < startUs) {
                throw new cp(2, startUs, endUs);
            }
        }
        if (timeline.h() != 1) {
            throw new cp(0);
        }
        ew2 window = timeline.getWindow(0, new ew2(), 0L);
        long startUs2 = Math.max(0L, startUs);
        if (!window.k && startUs2 != 0L && !window.h) {
            throw new cp(1);
        }
        long endUs2 = endUs == Long.MIN_VALUE ? window.m : Math.max(0L, endUs);
        long windowDurationUs = window.m;
        // -9223372036854775807L is treated as unknown throughout. With a known duration, end is
        // capped to it and start to end. For example, a duration of 60 000 000, a start of 70 000
        // 000 and an open end give start = end = 60 000 000 and a clip duration of 0.
        if (windowDurationUs != -9223372036854775807L) {
            if (endUs2 > windowDurationUs) {
                endUs2 = windowDurationUs;
            }
            if (startUs2 > endUs2) {
                startUs2 = endUs2;
            }
        }

        this.clipStartUs = startUs2;
        this.clipEndUs = endUs2;
        this.clipDurationUs = endUs2 == -9223372036854775807L
                ? -9223372036854775807L :
                endUs2 - startUs2;

        // Stays dynamic only if the source window is dynamic and the clip reaches its end, or the
        // end is unknown.
        this.isDynamic = window.i &&
                (endUs2 == -9223372036854775807L
                        || windowDurationUs != -9223372036854775807L && endUs2 == windowDurationUs);
    }

    @Override
    public final dw2 getPeriod(int periodIndex, dw2 period, boolean setIds) {
        this.timeline.getPeriod(0, period, setIds);
        // For example, period.e of 0 and clipStartUs of 5 000 000 give -5 000 000, and the
        // duration becomes clipDurationUs + 5 000 000.
        long positionInClippedWindowUs = period.e - clipStartUs;

        long durationUs = clipDurationUs != -9223372036854775807L
                ? clipDurationUs - positionInClippedWindowUs : -9223372036854775807L;
        period.h(period.a, period.b, 0, durationUs, positionInClippedWindowUs, a5.c, false);
        return period;
    }

    @Override
    public final ew2 getWindow(int windowIndex, ew2 window, long defaultPositionProjectionUs) {
        this.timeline.getWindow(0, window, 0L);
        window.p += clipStartUs;
        window.m = clipDurationUs;
        window.i = isDynamic;

        // Clamped into [clipStart, clipEnd], then made relative to clipStart. For example, 2 000
        // 000 with a clip from 5 000 000 to 20 000 000 gives 0.
        if (window.l != -9223372036854775807L) {
            window.l = Math.max(window.l, clipStartUs);
            window.l = clipEndUs == -9223372036854775807L
                    ? window.l : Math.min(window.l, clipEndUs);
            window.l -= clipStartUs;
        }

        // This local shadows the field. e and f get Util2.c0(clipStartUs), not the raw microsecond
        // value.
        long clipStartUs = Util2.c0(this.clipStartUs);
        if (window.e != -9223372036854775807L) {
            window.e += clipStartUs;
        }
        if (window.f != -9223372036854775807L) {
            window.f += clipStartUs;
        }
        return window;
    }
}
