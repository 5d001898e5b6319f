package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Which media periods analytics events refer to: the queued periods, the one playing, the one
 * being read ahead and the current one.
 */
public final class PeriodQueueTracker {
    public Object queue;
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period;

    /** The period the player is in now: the playing one while any period is queued. */
    public static TimelineInfo findCurrentPeriod(ExoPlayer player, ImmutableList2 queue, TimelineInfo playingPeriod, PeriodInfo period) {
        return queue.isEmpty() ? null : playingPeriod;
    }
}
