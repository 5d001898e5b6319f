package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

/**
 * Holds a CaptionParams cue built from the text and layout arguments, plus background in b.
 */
public final class Cea708CueInfo {
    public static final CuePriorityComparator c = new CuePriorityComparator(1);
    public final CaptionParams a;
    public final int b;

    public Cea708CueInfo(SpannableStringBuilder leadBuf, Layout.Alignment outerListeners, float docType, int alignment, float textSize, int prefsWidth, boolean anchorX, int anchorY, int background) {
        // Opaque black unless a colour is set
        int context = anchorX ? anchorY : -16777216;
        // Integer.MIN_VALUE and -Float.MAX_VALUE are constants here, not taken from any argument.
        this.a = new CaptionParams(leadBuf, outerListeners, null, null, docType, 0, alignment, textSize, prefsWidth, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, anchorX, context, Integer.MIN_VALUE, 0.0f, 0);
        this.b = background;
    }
}
