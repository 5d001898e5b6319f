package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose shape animates: it keeps its state, and marks what a change of it needs
 * (redraw, new layout of the path) before invalidating itself.
 */
public abstract class AnimatedObject extends Drawable {
    public AnimatedState state;
    public boolean needsRedraw;
    public boolean needsLayout;

    public AnimatedObject(AnimatedState state) {
        this.state = state;
    }
}
