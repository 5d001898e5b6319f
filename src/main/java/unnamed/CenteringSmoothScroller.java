package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

/** The side panel's smooth scroll to a row; when it stops, onStopped centers the row. */
public final class CenteringSmoothScroller extends RecyclerView.SmoothScroller {
    public final NativeVideoPlayerActivity activity;
    public final Runnable onStopped;

    public CenteringSmoothScroller(NativeVideoPlayerActivity activity, Runnable onStopped) {
        this.activity = activity;
        this.onStopped = onStopped;
    }

    @Override
    public void onStop() {
        onStopped.run();
    }
}
