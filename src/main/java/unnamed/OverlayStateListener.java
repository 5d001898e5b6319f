package unnamed;

import com.lorrevex.app.activity.MovieLaunchActivity;

/**
 * The launch screen's exit-hint callback (PlaybackLogger as its overlay), by kind: 0 runs when Back
 * is pressed again while the hint shows, and leaves the app as the Exit button does.
 */
public final class OverlayStateListener implements Task {
    public final MovieLaunchActivity activity;
    public final int kind;

    public OverlayStateListener(MovieLaunchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                new ButtonClickListener(activity, 1).onClick(null);
                return Unit2.INSTANCE;
            default:
                throw new IllegalStateException("unknown overlay kind " + kind);
        }
    }
}
