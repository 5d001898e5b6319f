package unnamed;

import android.view.View;

/**
 * Hides the letter shown in place of a portrait once the image loaded (kind 0) and shows it
 * again when loading failed (kind 1).
 */
public final class ImageLoadListener implements RequestListener {
    public final View fallback;
    public final int kind;

    public ImageLoadListener(View fallback, int kind) {
        this.fallback = fallback;
        this.kind = kind;
    }

    @Override
    public void onLoadFailed(Exception error, Object model) {
        if (this.kind == 1) {
            this.fallback.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResourceReady(Object resource, Object model) {
        if (this.kind == 0) {
            this.fallback.setVisibility(View.INVISIBLE);
        }
    }
}
