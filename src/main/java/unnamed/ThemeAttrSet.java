package unnamed;

/**
 * The text appearance attributes read from a style, in id order: text size, text style, extra line
 * spacing, letter spacing, line height.
 */
public final class ThemeAttrSet {
    public static final int[] attrs = {
            android.R.attr.textSize,
            android.R.attr.textStyle,
            android.R.attr.lineSpacingExtra,
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
    };
}
