/*
 * Runnable that calls scrollToSidePanelItem on the player activity again, with the captured panel,
 * start index and end index, and the step count raised by one.
 */
package unnamed;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.util.List;

public final class ProgressUpdateTask implements Runnable {
    public final NativeVideoPlayerActivity activity;
    public final int endIndex;
    public final SidePanelKind items;
    public final int startIndex;
    public final int step;

    public ProgressUpdateTask(NativeVideoPlayerActivity nativeVideoPlayerActivity, SidePanelKind sidePanel, int i, int i2, int i3) {
        this.activity = nativeVideoPlayerActivity;
        this.items = sidePanel;
        this.startIndex = i;
        this.endIndex = i2;
        this.step = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = NativeVideoPlayerActivity.PLAYBACK_SPEEDS;
        // step + 1 is passed, so a task built with step 2 asks for step 3.
        this.activity.scrollToSidePanelItem(this.items, this.startIndex, this.endIndex, this.step + 1);
    }
}
