/*
 * Runnable that moves focus in a NativeMovieTrackSelectionOverlay. Kind 0 asks the overlay to
 * focus the item at index; any other kind requests focus on the item view of the holder that
 * trackList.H returns for index, and does nothing if there is none.
 */
package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieTrackSelectionOverlay;

public final class OverlayAction implements Runnable {
    public final int kind;

    public final NativeMovieTrackSelectionOverlay overlay;

    public final int index;

    /**
     * Mind the argument order: i is the index and i2 the kind.
     */
    public OverlayAction(NativeMovieTrackSelectionOverlay overlay, int i, int i2) {
        this.kind = i2;
        this.overlay = overlay;
        this.index = i;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        NativeMovieTrackSelectionOverlay overlay = this.overlay;
        switch (kind) {
            case 0:
                overlay.focusItem(index);
                return;
            default:
                ViewHolderBase holder = overlay.trackList.H(index);
                if (holder == null) {
                    return;
                }
                View view = holder.itemView;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
        }
    }
}
