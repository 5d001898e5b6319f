/*
 * Joins several timelines into one, with windows and periods numbered across them in array order.
 * Each lookup walks the array, subtracting a timeline's count from the index until the index falls
 * inside one, then asks that timeline. With an empty array, counts are 0, index lookups throw and
 * getIndexOf returns -1.
 */
package unnamed;

/**
 * The timeline of a player's playlist (media3's PlaylistTimeline): the timelines of its media
 * sources one after another, in the sources' order. A period keeps the uid its source's timeline
 * gives it; with no sources it is empty.
 */
public final class PlaylistSnapshot extends Timeline {
    public final Timeline[] timelines;

    public PlaylistSnapshot(Timeline[] timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Timeline timeline : timelines) {
            count += timeline.getWindowCount();
        }
        return count;
    }

    @Override
    public WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs) {
        for (Timeline timeline : timelines) {
            if (windowIndex < timeline.getWindowCount()) {
                return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            }
            windowIndex -= timeline.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (Timeline timeline : timelines) {
            count += timeline.getPeriodCount();
        }
        return count;
    }

    @Override
    public PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds) {
        // Sum of window counts of the timelines passed, used to turn the period's local
        // windowIndex into a joined one.
        int firstWindow = 0;
        for (Timeline timeline : timelines) {
            if (periodIndex < timeline.getPeriodCount()) {
                timeline.getPeriod(periodIndex, period, setIds);
                // The inner timeline filled windowIndex relative to itself, e.g. its window 0
                // becomes 2 after a first timeline of 2 windows.
                period.windowIndex += firstWindow;
                return period;
            }
            periodIndex -= timeline.getPeriodCount();
            firstWindow += timeline.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOf(Object uid) {
        int firstPeriod = 0;
        for (Timeline timeline : timelines) {
            int index = timeline.getIndexOf(uid);
            if (index != -1) {
                return firstPeriod + index;
            }
            firstPeriod += timeline.getPeriodCount();
        }
        return -1;
    }

    @Override
    public Object getUid(int periodIndex) {
        for (Timeline timeline : timelines) {
            if (periodIndex < timeline.getPeriodCount()) {
                return timeline.getUid(periodIndex);
            }
            periodIndex -= timeline.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
