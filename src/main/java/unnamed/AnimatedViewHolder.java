package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A view and the two drawables that fade together on it. */
public class AnimatedViewHolder {
    public View view;
    public Drawable backgroundDrawable;
    public Drawable foregroundDrawable;
}
