/*
 * Keeps a view's alpha and layer type consistent across an animator run and a pause/resume cycle.
 * At animation start, a view with overlapping rendering and no layer gets a hardware layer. At the
 * end, that layer is removed only if it was added here, and alpha returns to 1 on cancel and on a
 * forward end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import cloud.lazycat.app.movie.tv.R;

public final class LayerAnimListener extends AnimatorListenerAdapter implements EventSink {
    public final View view;
    /**
     * True only when onAnimationStart switched the layer type, so onAnimationEnd never clears a
     * layer the view already had.
     */
    public boolean layerChanged = false;

    public LayerAnimListener(View view) {
        this.view = view;
    }

    @Override
    public void onPrepare(EventData d) {
    }

    @Override
    public void onResume() {
        View v = this.view;
        float pauseAlpha;
        // While paused, the alpha to restore is kept in a view tag; an invisible view records 0.
        pauseAlpha = v.getVisibility() == View.VISIBLE ? ViewUtils.impl.getAlpha(v) : 0;
        v.setTag(R.id.transition_pause_alpha, pauseAlpha);
    }

    @Override
    public void onPause() {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public void onCancel(EventData d) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ViewUtils.impl.setAlpha(this.view, 1);
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean reversing) {
        View v = this.view;
        if (this.layerChanged)
            v.setLayerType(View.LAYER_TYPE_NONE, null);
        // A reversed end leaves alpha as the animation left it.
        if (!reversing) {
            ViewUtils.impl.setAlpha(v, 1);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View view = this.view;
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            this.layerChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onEnd(EventData d) {
    }

    @Override
    public void onStart(EventData d) {
        throw null;
    }

    @Override
    public void onStop(EventData d) {
        throw null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Delegates as a forward end, so alpha is reset to 1.
        onAnimationEnd(animation, false);
    }
}
