/*
 * Carries one cue's settings as final fields that the constructor sets once, next to the string
 * keys used for its Bundle entries; nothing here checks that a value is in range or that the text
 * and the bitmap fit together.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * One subtitle cue: its text (which may carry spans) or its bitmap, and where and how it is drawn.
 * Fractions are of the viewport; -Float.MAX_VALUE and Integer.MIN_VALUE mark unset values.
 * TaskDispatcher stores a cue in a Bundle under the KEY_ names and DispatchingFunction kind 19
 * reads it back.
 */
public final class CaptionParams {
    /**
     * These strings are the stored names, so renaming one means a Bundle written under the old
     * name no longer yields that value when it is read back by key.
     */
    public static final String KEY_TEXT = "text";
    public static final String KEY_CUSTOM_SPANS = "customSpans";
    public static final String KEY_TEXT_ALIGNMENT = "textAlignment";
    public static final String KEY_MULTI_ROW_ALIGNMENT = "multiRowAlignment";
    public static final String KEY_BITMAP = "bitmap";
    public static final String KEY_BITMAP_BYTES = "bitmapBytes";
    public static final String KEY_LINE = "line";
    public static final String KEY_LINE_TYPE = "lineType";
    public static final String KEY_LINE_ANCHOR = "lineAnchor";
    public static final String KEY_POSITION = "position";
    public static final String KEY_POSITION_ANCHOR = "positionAnchor";
    public static final String KEY_TEXT_SIZE = "textSize";
    public static final String KEY_TEXT_SIZE_TYPE = "textSizeType";
    public static final String KEY_SIZE = "size";
    public static final String KEY_BITMAP_HEIGHT = "bitmapHeight";
    public static final String KEY_WINDOW_COLOR = "windowColor";
    public static final String KEY_WINDOW_COLOR_SET = "windowColorSet";
    public static final String KEY_VERTICAL_TYPE = "verticalType";
    public static final String KEY_SHEAR_DEGREES = "shearDegrees";
    public static final String KEY_Z_INDEX = "zIndex";

    /**
     * Kept as CharSequence so that spans attached to the text are not lost, as they would be in a
     * String.
     */
    public final CharSequence text;
    public final Layout.Alignment alignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float lineFraction;
    public final int lineType;
    public final int lineAnchor;
    public final float positionFraction;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float sizeFraction;
    public final float heightFraction;
    /**
     * A separate flag because every int is a usable colour, so no value of windowColor can stand
     * for unset the way Integer.MIN_VALUE does for the other ints.
     */
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;
    public final int zIndex;

    /**
     * Arguments are positional and many share a type (lineFraction and positionFraction, lineType
     * and lineAnchor), so swapping two still compiles; textSizeType comes before textSize here,
     * the reverse of the key order.
     */
    public CaptionParams(CharSequence text, Layout.Alignment alignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float lineFraction, int lineType, int lineAnchor, float positionFraction, int positionAnchor, int textSizeType,
            float textSize, float sizeFraction, float heightFraction, boolean windowColorSet, int windowColor,
            int verticalType, float shearDegrees, int zIndex) {
        this.text = text;
        this.alignment = alignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.lineFraction = lineFraction;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.positionFraction = positionFraction;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.sizeFraction = sizeFraction;
        this.heightFraction = heightFraction;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
        this.zIndex = zIndex;
    }
}
