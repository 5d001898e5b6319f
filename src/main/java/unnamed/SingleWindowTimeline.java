/*
 * Timeline with exactly one window holding exactly one period, both filled from the constructor's
 * fixed values. The single period is identified by the shared PERIOD_UID object. Each index-taking
 * method checks its index against a bound of 1, then fills the caller's holder and returns it.
 * getWindow can shift the default position forward for dynamic content that is not live.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class SingleWindowTimeline extends Timeline {
    /**
     * One shared identity object. getIndexOf matches it with equals, so any other object, null
     * included, maps to -1.
     */
    public static final Object PERIOD_UID = new Object();
    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long periodDurationUs;
    public final long windowDurationUs;
    /**
     * Offset of the window start within the period; getPeriod reports its negation as the period's
     * position in the window.
     */
    public final long positionInFirstPeriodUs;
    public final long defaultPositionUs;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final boolean isLive;
    public final Object manifest;
    public final PlaybackItem mediaItem;
    public final LiveConfig liveConfiguration;

    static {
        // Builds default media item parts; the results are not kept.
        ClippingConfigBuilder clippingBuilder = new ClippingConfigBuilder();
        List list = Collections.EMPTY_LIST;
        ImmutableList2 emptyList = ArrayImmutableList.EMPTY;
        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
        Uri uri = Uri.EMPTY;
        if (uri != null) {
            new LocalPlaybackConfig(uri, null, null, list, emptyList, null, EnginePlayer.TIME_UNSET);
        }
        clippingBuilder.build();
        liveBuilder.build();
    }

    public SingleWindowTimeline(long presentationStartTimeMs, long windowStartTimeMs, long periodDurationUs, long windowDurationUs, long positionInFirstPeriodUs, long defaultPositionUs, boolean isSeekable, boolean isDynamic, boolean isLive, Object manifest, PlaybackItem mediaItem, LiveConfig liveConfiguration) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.periodDurationUs = periodDurationUs;
        this.windowDurationUs = windowDurationUs;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.defaultPositionUs = defaultPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.manifest = manifest;
        // Throws NullPointerException when mediaItem is null; only mediaItem is null-checked here.
        mediaItem.getClass();
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }

    @Override
    public final int getIndexOf(Object obj) {
        if (PERIOD_UID.equals(obj)) {
            return 0;
        }
        return -1;
    }

    @Override
    public final PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds) {
        CoreHelpers.checkIndexBounds(periodIndex, 1);
        // The caller asks for ids through setIds; otherwise the uid slot is null.
        Object uid = setIds ? PERIOD_UID : null;
        // Example: positionInFirstPeriodUs of 2_000_000 gives a period that starts 2_000_000 us
        // before the window.
        long positionInWindowUs = -this.positionInFirstPeriodUs;
        period.getClass();
        AdSchedule adSchedule = AdSchedule.NONE;
        period.set(null, uid, 0, this.periodDurationUs, positionInWindowUs, adSchedule, false);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        // Fixed at 1, matching the bound every index check uses.
        return 1;
    }

    @Override
    public final Object getUid(int periodIndex) {
        CoreHelpers.checkIndexBounds(periodIndex, 1);
        return PERIOD_UID;
    }

    @Override
    public final WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs) {
        CoreHelpers.checkIndexBounds(windowIndex, 1);
        long positionUs = this.defaultPositionUs;
        boolean dynamic = this.isDynamic;
        // Project the default position forward, dropping it past the window end.
        if (dynamic && !this.isLive && defaultPositionProjectionUs != 0) {
            long durationUs = this.windowDurationUs;
            if (durationUs == EnginePlayer.TIME_UNSET) {
                positionUs = EnginePlayer.TIME_UNSET;
            } else {
                positionUs += defaultPositionProjectionUs;
                if (positionUs > durationUs) {
                    positionUs = EnginePlayer.TIME_UNSET;
                }
            }
        }
        window.set(this.mediaItem, this.manifest, this.presentationStartTimeMs, this.windowStartTimeMs, EnginePlayer.TIME_UNSET, this.isSeekable, dynamic, this.liveConfiguration, positionUs, this.windowDurationUs, this.positionInFirstPeriodUs);
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
