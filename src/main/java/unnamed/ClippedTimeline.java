package unnamed;

public final class ClippedTimeline extends ForwardingSourceUpdate {
    public final long clipStartUs;
    public final long clipEndUs;
    public final long clipDurationUs;
    public final boolean isDynamic;

    /**
     * Clips a one-window timeline to [startUs, endUs]. An endUs of Long.MIN_VALUE means up to the
     * end of the window. Throws IllegalClippingException(2) when endUs < startUs, (0) when the
     * timeline has not exactly one window and one period, and (1) for a non-zero start in a window that is neither a
     * placeholder nor seekable.
     */
    public ClippedTimeline(Timeline timeline, long startUs, long endUs) throws IllegalClippingException {
        super(timeline);
        if (endUs != Long.MIN_VALUE) {
            if (endUs < startUs) {
                throw new IllegalClippingException(2, startUs, endUs);
            }
        }
        if (timeline.getWindowCount() != 1 || timeline.getPeriodCount() != 1) {
            throw new IllegalClippingException(0);
        }
        WindowInfo window = timeline.getWindow(0, new WindowInfo(), 0L);
        long startUs2 = Math.max(0L, startUs);
        if (!window.isPlaceholder && startUs2 != 0L && !window.isSeekable) {
            throw new IllegalClippingException(1);
        }
        long endUs2 = endUs == Long.MIN_VALUE ? window.durationUs : Math.max(0L, endUs);
        long windowDurationUs = window.durationUs;
        // TIME_UNSET is treated as unknown throughout. With a known duration, end is
        // capped to it and start to end. For example, a duration of 60 000 000, a start of 70 000
        // 000 and an open end give start = end = 60 000 000 and a clip duration of 0.
        if (windowDurationUs != EnginePlayer.TIME_UNSET) {
            if (endUs2 > windowDurationUs) {
                endUs2 = windowDurationUs;
            }
            if (startUs2 > endUs2) {
                startUs2 = endUs2;
            }
        }

        this.clipStartUs = startUs2;
        this.clipEndUs = endUs2;
        this.clipDurationUs = endUs2 == EnginePlayer.TIME_UNSET
                ? EnginePlayer.TIME_UNSET :
                endUs2 - startUs2;

        // Stays dynamic only if the source window is dynamic and the clip reaches its end, or the
        // end is unknown.
        this.isDynamic = window.isDynamic &&
                (endUs2 == EnginePlayer.TIME_UNSET
                        || windowDurationUs != EnginePlayer.TIME_UNSET && endUs2 == windowDurationUs);
    }

    @Override
    public final PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds) {
        this.timeline.getPeriod(0, period, setIds);
        // For example, a positionInWindowUs of 0 and clipStartUs of 5 000 000 give -5 000 000, and the
        // duration becomes clipDurationUs + 5 000 000.
        long positionInClippedWindowUs = period.positionInWindowUs - clipStartUs;

        long durationUs = clipDurationUs != EnginePlayer.TIME_UNSET
                ? clipDurationUs - positionInClippedWindowUs : EnginePlayer.TIME_UNSET;
        period.set(period.id, period.uid, 0, durationUs, positionInClippedWindowUs, AdSchedule.NONE, false);
        return period;
    }

    @Override
    public final WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs) {
        this.timeline.getWindow(0, window, 0L);
        window.positionInFirstPeriodUs += clipStartUs;
        window.durationUs = clipDurationUs;
        window.isDynamic = isDynamic;

        // Clamped into [clipStart, clipEnd], then made relative to clipStart. For example, 2 000
        // 000 with a clip from 5 000 000 to 20 000 000 gives 0.
        if (window.defaultPositionUs != EnginePlayer.TIME_UNSET) {
            window.defaultPositionUs = Math.max(window.defaultPositionUs, clipStartUs);
            window.defaultPositionUs = clipEndUs == EnginePlayer.TIME_UNSET
                    ? window.defaultPositionUs : Math.min(window.defaultPositionUs, clipEndUs);
            window.defaultPositionUs -= clipStartUs;
        }

        // This local shadows the field. The two start times get MediaUtil.usToMs(clipStartUs), not
        // the raw microsecond value.
        long clipStartUs = MediaUtil.usToMs(this.clipStartUs);
        if (window.presentationStartTimeMs != EnginePlayer.TIME_UNSET) {
            window.presentationStartTimeMs += clipStartUs;
        }
        if (window.windowStartTimeMs != EnginePlayer.TIME_UNSET) {
            window.windowStartTimeMs += clipStartUs;
        }
        return window;
    }
}
