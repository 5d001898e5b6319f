package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Drawables for the movie screens: a filled rounded rectangle, and a drawable resource by id. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** A rectangle filled with color whose corners have the given radius in pixels. */
    public static GradientDrawable roundedRect(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** The same with a whole-pixel radius, as the Kotlin screens pass it. */
    public static GradientDrawable roundedRect(int radius, int color) {
        return roundedRect((float) radius, color);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
