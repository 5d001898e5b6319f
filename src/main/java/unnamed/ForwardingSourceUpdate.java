/*
 * Abstract timeline decorator that forwards every query to a wrapped Timeline unchanged. Among the
 * forwarded methods, only getIndexOf, getPeriod, getWindow and getUid can be overridden. The
 * counts and the first, last, next and previous index lookups are final, so they always report
 * what the wrapped timeline reports.
 */
package unnamed;

public abstract class ForwardingSourceUpdate extends Timeline {
    /**
     * Set once and read by every forwarding call, so changes in the wrapped timeline show through
     * directly.
     */
    public final Timeline timeline;

    public ForwardingSourceUpdate(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }

    @Override
    public final int getFirstIndex(boolean leaf) {
        return this.timeline.getFirstIndex(leaf);
    }

    @Override
    public final int getLastIndex(boolean leaf) {
        return this.timeline.getLastIndex(leaf);
    }

    @Override
    public int getIndexOf(Object leaf) {
        return this.timeline.getIndexOf(leaf);
    }

    /**
     * Fills and returns the caller's PeriodInfo through the wrapped timeline; an override can
     * delegate here first and then adjust the result.
     */
    @Override
    public PeriodInfo getPeriod(int i, PeriodInfo period, boolean populate) {
        return this.timeline.getPeriod(i, period, populate);
    }

    @Override
    public WindowInfo getWindow(int i, WindowInfo window, long position) {
        return this.timeline.getWindow(i, window, position);
    }

    @Override
    public Object getUid(int i) {
        return this.timeline.getUid(i);
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public final int getNextIndex(int i, int mode, boolean shuffled) {
        return this.timeline.getNextIndex(i, mode, shuffled);
    }

    @Override
    public final int getPreviousIndex(int i, int mode, boolean shuffled) {
        return this.timeline.getPreviousIndex(i, mode, shuffled);
    }
}
