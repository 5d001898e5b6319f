package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieCardView;
import com.lorrevex.app.nativemovie.NativeMovieDefaultCoverView;

/**
 * A library card's image load, while the card still shows the item it was started for
 * (requestKey): a loaded image (kind 0) hides the default cover, a failed one (kind 1) shows it.
 */
public final class CallbackListener implements RequestListener {
    public final int requestKey;
    public final NativeMovieCardView card;
    public final NativeMovieDefaultCoverView defaultCover;
    public final int kind;

    public CallbackListener(int requestKey, NativeMovieCardView card, NativeMovieDefaultCoverView defaultCover, int kind) {
        this.requestKey = requestKey;
        this.card = card;
        this.defaultCover = defaultCover;
        this.kind = kind;
    }

    @Override
    public void onLoadFailed(Exception error, Object model) {
        if (this.kind == 1 && this.defaultCover != null && this.card.requestId == this.requestKey) {
            this.defaultCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResourceReady(Object resource, Object model) {
        if (this.kind == 0 && this.defaultCover != null && this.card.requestId == this.requestKey) {
            this.defaultCover.setVisibility(View.INVISIBLE);
        }
    }
}
