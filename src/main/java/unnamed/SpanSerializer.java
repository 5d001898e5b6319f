package unnamed;

import android.os.Bundle;
import android.text.Spanned;

/**
 * Stores one span of a caption's text in a Bundle: where it starts and ends, its flags, a type
 * code and the span's own fields (params, may be null). The key names are shared with the reader
 * (DispatchingFunction kind 19).
 */
public final class SpanSerializer {
    public static final String TAG = "SpanSerializer";
    public static final String START = "start";
    public static final String END = "end";
    public static final String FLAGS = "flags";
    public static final String TYPE = "type";
    public static final String PARAMS = "params";

    private SpanSerializer() {
    }

    public static Bundle serializeSpan(Spanned spanned, Object span, int type, Bundle params) {
        Bundle bundle = new Bundle();
        bundle.putInt(START, spanned.getSpanStart(span));
        bundle.putInt(END, spanned.getSpanEnd(span));
        bundle.putInt(FLAGS, spanned.getSpanFlags(span));
        bundle.putInt(TYPE, type);
        if (params != null) {
            bundle.putBundle(PARAMS, params);
        }
        return bundle;
    }
}
