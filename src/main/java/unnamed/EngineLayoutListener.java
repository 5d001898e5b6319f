package unnamed;

import android.view.View;

/** Tells the engine when the player view's content frame (kind 0) or overlay frame (kind 1) is laid out again. */
public final class EngineLayoutListener implements View.OnLayoutChangeListener {
    public final NativeVideoPlayer engine;
    public final int kind;

    public EngineLayoutListener(NativeVideoPlayer engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (kind == 0) {
            engine.contentFrame = view;
        } else {
            engine.overlayFrame = view;
        }
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            engine.updateVideoLayout();
        }
    }
}
