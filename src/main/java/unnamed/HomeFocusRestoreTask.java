package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

/**
 * Puts focus back on a home card after the shelves changed (restoreHomeFocusAndRun), unless a
 * later restore was scheduled (homeRevision moved on) or the user pressed a D-pad key meanwhile
 * (keyPressCount moved on).
 */
public final class HomeFocusRestoreTask implements Task {
    public final int revision;
    public final NativeMovieHomeActivity activity;
    public final int keyPressCount;
    public final HomeSelection selection;

    public HomeFocusRestoreTask(int revision, NativeMovieHomeActivity activity, int keyPressCount, HomeSelection selection) {
        this.revision = revision;
        this.activity = activity;
        this.keyPressCount = keyPressCount;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        if (this.activity.homeRevision == this.revision && this.activity.keyPressCount == this.keyPressCount) {
            this.activity.restoreHomeFocus(this.selection);
        }
        return Unit2.INSTANCE;
    }
}
