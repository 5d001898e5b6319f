package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Which media periods analytics events refer to: the queued periods, the one playing, the one
 * being read ahead and the current one, and the timeline each of them belongs to (timelines).
 */
public final class PeriodQueueTracker {
    public Object queue;
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period;
    public Map timelines = new HashMap();

    /** The period the player is in now: the playing one while any period is queued. */
    public static TimelineInfo findCurrentPeriod(ExoPlayer player, ImmutableList2 queue, TimelineInfo playingPeriod, PeriodInfo period) {
        return queue.isEmpty() ? null : playingPeriod;
    }

    /**
     * Gives each tracked period (the queued ones and the current one) timeline when it has that
     * period; a period it lacks keeps the timeline it had.
     */
    public void updateTimelines(Timeline timeline) {
        Map updated = new HashMap();
        for (Object periodId : (ImmutableList2) queue) {
            putTimeline(updated, (TimelineInfo) periodId, timeline);
        }
        putTimeline(updated, (TimelineInfo) currentPeriod, timeline);
        timelines = updated;
    }

    private void putTimeline(Map updated, TimelineInfo periodId, Timeline timeline) {
        if (periodId == null) {
            return;
        }
        if (timeline.getIndexOf(periodId.periodUid) != -1) {
            updated.put(periodId, timeline);
        } else if (timelines.get(periodId) != null) {
            updated.put(periodId, timelines.get(periodId));
        }
    }
}
