package unnamed;

/**
 * What a media source can play: windows (the parts a user sees, with their positions and seek
 * abilities) over periods (the parts of the media they come from). Window navigation uses repeat
 * modes 0 off, 1 one, 2 all; the shuffle flags are accepted but order stays as it is.
 */
public abstract class Timeline {
    public abstract int getWindowCount();

    public abstract WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds);

    /** The index of the period with this uid, or -1. */
    public abstract int getIndexOf(Object uid);

    public abstract Object getUid(int periodIndex);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public final PeriodInfo getPeriodByUid(Object uid, PeriodInfo period) {
        return getPeriod(getIndexOf(uid), period, true);
    }

    public int getFirstIndex(boolean shuffle) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastIndex(boolean shuffle) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /** The window after windowIndex, or -1 at the end when nothing repeats. */
    public int getNextIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getLastIndex(shuffle)) {
            return repeatMode == 2 ? getFirstIndex(shuffle) : -1;
        }
        return windowIndex + 1;
    }

    /** The window before windowIndex, or -1 at the start when nothing repeats. */
    public int getPreviousIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getFirstIndex(shuffle)) {
            return repeatMode == 2 ? getLastIndex(shuffle) : -1;
        }
        return windowIndex - 1;
    }
}
