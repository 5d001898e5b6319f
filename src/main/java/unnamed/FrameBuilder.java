package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * A mutable copy of a CaptionParams cue, changed field by field and turned back into a cue by
 * build(). positionX and positionY are the cue's position and line fractions, anchor its position
 * anchor, width its size fraction and line its bitmap height fraction.
 */
public final class FrameBuilder {
    public CharSequence text;
    public Bitmap bitmap;
    public float positionX;
    public float positionY;
    public int anchor;
    public float width;
    public float line;
    private final Layout.Alignment alignment;
    private final Layout.Alignment multiRowAlignment;
    private final int lineType;
    private final int lineAnchor;
    private final int textSizeType;
    private final float textSize;
    private final boolean windowColorSet;
    private final int windowColor;
    private final int verticalType;
    private final float shearDegrees;
    private final int zIndex;

    public FrameBuilder(CaptionParams cue) {
        this.text = cue.text;
        this.bitmap = cue.bitmap;
        this.positionX = cue.positionFraction;
        this.positionY = cue.lineFraction;
        this.anchor = cue.positionAnchor;
        this.width = cue.sizeFraction;
        this.line = cue.heightFraction;
        this.alignment = cue.alignment;
        this.multiRowAlignment = cue.multiRowAlignment;
        this.lineType = cue.lineType;
        this.lineAnchor = cue.lineAnchor;
        this.textSizeType = cue.textSizeType;
        this.textSize = cue.textSize;
        this.windowColorSet = cue.windowColorSet;
        this.windowColor = cue.windowColor;
        this.verticalType = cue.verticalType;
        this.shearDegrees = cue.shearDegrees;
        this.zIndex = cue.zIndex;
    }

    public CaptionParams build() {
        return new CaptionParams(text, alignment, multiRowAlignment, bitmap, positionY, lineType, lineAnchor,
                positionX, anchor, textSizeType, textSize, width, line, windowColorSet, windowColor,
                verticalType, shearDegrees, zIndex);
    }
}
