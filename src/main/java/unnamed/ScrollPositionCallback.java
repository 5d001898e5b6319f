package unnamed;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

/** Runs when a side panel smooth scroll stops: centers and focuses the row if it is still the current one. */
public final class ScrollPositionCallback implements Runnable {
    public final NativeVideoPlayerActivity activity;
    public final SidePanelKind kind;
    public final int index;
    public final int generation;

    public ScrollPositionCallback(NativeVideoPlayerActivity activity, SidePanelKind kind, int index, int generation) {
        this.activity = activity;
        this.kind = kind;
        this.index = index;
        this.generation = generation;
    }

    @Override
    public void run() {
        activity.scrollToSidePanelItem(kind, index, generation, 0);
    }
}
