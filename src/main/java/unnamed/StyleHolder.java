package unnamed;

import android.graphics.Typeface;

/** A text appearance's font: the style asked for, the typeface once loaded, and whether loading ended. */
public class StyleHolder {
    public int textStyle;
    public Typeface font;
    public boolean fontResolved;
}
