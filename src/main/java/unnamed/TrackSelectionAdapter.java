package unnamed;

import androidx.media3.ui.PlayerControlView;

/**
 * The list of tracks of one kind in a PlayerControlView's settings popup (variant 0 audio, the
 * settings row it updates being row 1). controlView and parent are the control view it belongs to.
 */
public abstract class TrackSelectionAdapter extends RecyclerAdapter {
    public final PlayerControlView controlView;
    public final PlayerControlView parent;
    public final int variant;

    public TrackSelectionAdapter(PlayerControlView controlView, int variant) {
        this.controlView = controlView;
        this.parent = controlView;
        this.variant = variant;
    }
}
