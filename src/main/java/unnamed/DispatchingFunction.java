/*
 * Dispatches on kind. In apply, kind 19 rebuilds a CaptionParams from a Bundle; any other kind
 * maps a Frame to its time. In create, kinds 15 and 16 give an empty ArrayList or LinkedHashSet
 * and any other kind a ConcurrentQueue. Constructors only fix kind, either from an argument or as
 * a constant, and never keep their other arguments. deliver and invoke only cast their argument.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Layout;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Implements several callback interfaces in one class; kind selects the branch in apply and
 * create, while deliver and invoke ignore it.
 */
public final class DispatchingFunction
    implements
        Transformer,
        ValueCallback,
        ValueSupplier,
        Callback
{
    /**
     * Kind 1: apply takes the Frame path and create builds a ConcurrentQueue.
     */
    public static final DispatchingFunction    INSTANCE = new DispatchingFunction(1);

    // Selects which of the merged implementations runs
    public final int kind;

    /**
     * Arguments are not stored; kind 27 sends apply down the Frame path and create to a
     * ConcurrentQueue.
     */
    public DispatchingFunction(EventSource source, int index, long first, long second) {
        this.kind = 27;
    }

    /**
     * Plain cast; any other type throws ClassCastException.
     */
    public static ImageDecoder.Source toImageDecoderSource(Object obj) {
        return (ImageDecoder.Source) obj;
    }

    public static void throwAssertionError(Object obj) {
        throw new AssertionError(obj);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The message is prefix, the decimal value, then suffix as one char: "n=", 5, ')' gives
     * "n=5)".
     */
    public static void throwIllegalArgument(String prefix, int value, int suffix) {
        String message = new StringBuilder(prefix).append(value).append((char) suffix).toString();
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public Object apply(Object obj) {
        switch ( this.kind ) {
            case 19: {
                // Kind 19 requires a Bundle; anything else throws ClassCastException.
                Bundle bundle = (Bundle) obj;
                CharSequence charSequence = bundle.getCharSequence(CaptionParams.KEY_TEXT);
                if ( charSequence != null ) {
                    // Spans are attached only when both text and the custom span list exist; then
                    // the text is replaced by a SpannableString.
                    ArrayList<Parcelable> parcelableArrayList = bundle.getParcelableArrayList(CaptionParams.KEY_CUSTOM_SPANS);
                    if (parcelableArrayList != null) {
                        SpannableString spannableStringValueOf = SpannableString.valueOf(charSequence);
                        charSequence = spannableStringValueOf;

                        // Each entry is a Bundle of start, end, flags, type and params. The type
                        // defaults to -1 when absent, so entries of that type or any type but 1 to
                        // 4 are skipped. Types 1, 2 and 4 read the params bundle; type 3 does not.
                        Iterator<Parcelable> it = parcelableArrayList.iterator();
                        while ( it.hasNext() ) {
                            Bundle bn = (Bundle) it.next();
                            int start = bn.getInt(SpanSerializer.START);
                            int end = bn.getInt(SpanSerializer.END);
                            int flags = bn.getInt(SpanSerializer.FLAGS);
                            int spanType = bn.getInt(SpanSerializer.TYPE, -1);
                            Bundle bBundle = bn.getBundle(SpanSerializer.PARAMS);
                            if ( spanType == 1 ) {
                                // requireNonNull throws NullPointerException when the params
                                // bundle has no text.
                                spannableStringValueOf.setSpan(new AnnotationSpan(Objects.requireNonNull(bBundle.getString(AnnotationSpan.KEY_TEXT)),
                                        bBundle.getInt(AnnotationSpan.KEY_POSITION)), start, end, flags);
                            } else if (spanType == 2) {
                                spannableStringValueOf.setSpan(new MarkSpan(bBundle.getInt(MarkSpan.KEY_SHAPE), bBundle.getInt(MarkSpan.KEY_FILL),
                                        bBundle.getInt(MarkSpan.KEY_POSITION)), start, end, flags);
                            } else if (spanType == 3) {
                                // \u8fd9\u4e2a\u53ea\u662f\u5360\u4f4d\u7b26, \u4e5f\u53ea\u7ed9\u4f4d\u7f6e\u4fe1\u606f, \u6c92\u7ed9span \u6837\u5f0f\u4fe1\u606f
                                spannableStringValueOf.setSpan(new DefaultCallback(), start, end, flags);
                            } else if (spanType == 4) {
                                spannableStringValueOf.setSpan(new UrlSpan(Objects.requireNonNull(bBundle.getString(UrlSpan.KEY_URL))), start, end, flags);
                            }
                        }
                    }
                } else {
                    charSequence = null;
                }

                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(CaptionParams.KEY_TEXT_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(CaptionParams.KEY_MULTI_ROW_ALIGNMENT);
                if (alignment2 == null) {
                    alignment2 = null;
                }

                // A bitmap source always wins over text: a parcelable bitmap or a byte array
                // clears charSequence. A byte array that BitmapFactory cannot decode still clears
                // the text and leaves bitmap null.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(CaptionParams.KEY_BITMAP);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(CaptionParams.KEY_BITMAP_BYTES);
                    if (byteArray != null) {
                        charSequence = null;
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    } else {
                        bitmap = null;
                    }
                } else {
                    charSequence = null;
                }



                float lineP;
                int lineMode;
                // The line value and its type are read only as a pair; if either key is missing,
                // both fall back to -Float.MAX_VALUE and Integer.MIN_VALUE, the same unset markers
                // used below.
                if (bundle.containsKey(CaptionParams.KEY_LINE)
                    &&   bundle.containsKey(CaptionParams.KEY_LINE_TYPE) ) {

                    lineP = bundle.getFloat(CaptionParams.KEY_LINE);
                    lineMode = bundle.getInt(CaptionParams.KEY_LINE_TYPE);
                } else {
                    lineP = -3.4028235E38f;
                    lineMode = -2147483648;
                }

                // lineAnchor, recttype (the position anchor) and the int for the vertical-type key
                // default to Integer.MIN_VALUE; lineType holds the position value.
                int lineAnchor = bundle.containsKey(CaptionParams.KEY_LINE_ANCHOR) ? bundle.getInt(CaptionParams.KEY_LINE_ANCHOR) : -2147483648;

                float lineType;
                if (bundle.containsKey(CaptionParams.KEY_POSITION)) {
                    lineType = bundle.getFloat(CaptionParams.KEY_POSITION);
                } else {
                    lineType = -3.4028235E38f;
                }

                int recttype =  bundle.containsKey(CaptionParams.KEY_POSITION_ANCHOR) ? bundle.getInt(CaptionParams.KEY_POSITION_ANCHOR) : -2147483648;

                // Text size follows the same pair rule as the line; note that the type sth2 is
                // passed before the value textLine.
                float textLine = -3.4028235E38f;
                int     sth2 = -2147483648;
                if (  bundle.containsKey(CaptionParams.KEY_TEXT_SIZE)
                       &&  bundle.containsKey(CaptionParams.KEY_TEXT_SIZE_TYPE)   ) {
                    textLine = bundle.getFloat(CaptionParams.KEY_TEXT_SIZE);
                    sth2 = bundle.getInt(CaptionParams.KEY_TEXT_SIZE_TYPE);
                }


                float paddingLine;
                if (bundle.containsKey(CaptionParams.KEY_SIZE)) {
                    paddingLine = bundle.getFloat(CaptionParams.KEY_SIZE);
                } else {
                    paddingLine = -3.4028235E38f;
                }

                float rPaddingLine;
                if (bundle.containsKey(CaptionParams.KEY_BITMAP_HEIGHT)) {
                    rPaddingLine = bundle.getFloat(CaptionParams.KEY_BITMAP_HEIGHT);
                } else {
                    rPaddingLine = -3.4028235E38f;
                }

                int textColor;
                boolean hasTextColor;
                if (bundle.containsKey(CaptionParams.KEY_WINDOW_COLOR)) {
                    textColor = bundle.getInt(CaptionParams.KEY_WINDOW_COLOR);
                    hasTextColor = true;
                } else {
                    textColor = -16777216; // \u9ed8\u8ba4 \u9ed1\u8272
                    hasTextColor = false;
                }

                // The set flag counts only when a color was read; without the color key it is
                // false, whatever the flag key holds.
                boolean textColorSet = hasTextColor && bundle.getBoolean(CaptionParams.KEY_WINDOW_COLOR_SET, false);

                int windowColor;
                if (bundle.containsKey(CaptionParams.KEY_VERTICAL_TYPE)) {
                    windowColor = bundle.getInt(CaptionParams.KEY_VERTICAL_TYPE);
                } else {
                    windowColor = -2147483648; // int \u7684\u6700\u5c0f\u503c
                }

                // Shear and z index default to 0 rather than to an unset marker.
                float kMath = 0.0f;
                if (bundle.containsKey(CaptionParams.KEY_SHEAR_DEGREES)) {
                    kMath = bundle.getFloat(CaptionParams.KEY_SHEAR_DEGREES);
                }

                int vertivce = 0;
                if (bundle.containsKey(CaptionParams.KEY_Z_INDEX)) {
                    vertivce = bundle.getInt(CaptionParams.KEY_Z_INDEX);
                }
                return new CaptionParams(charSequence, alignment,
                        alignment2,
                        bitmap,
                        lineP, lineMode,
                        lineAnchor,
                        lineType,
                        recttype,
                        sth2, textLine,
                        paddingLine, rPaddingLine,
                        textColorSet, textColor, windowColor, kMath, vertivce);
            }
            default: {
                // TIME_UNSET (Long.MIN_VALUE + 1) is returned as 0, any
                // other time unchanged.
                long timeUs = ((Frame) obj).timeUs;
                return timeUs == EnginePlayer.TIME_UNSET ? 0L : timeUs;
            }
        }
    }

    /**
     * flags is never read; a listener of another type throws ClassCastException.
     */
    @Override
    public void deliver(Object obj, EventFlags flags) {
        // Only the listener type is checked here
        MediaEventListener listener = (MediaEventListener) obj;
    }

    @Override
    public Object create() {
        // Each call returns a new, empty collection.
        switch ( this.kind ) {
            case 15:
                return new ArrayList();
            case 16:
                return new LinkedHashSet();
            default:
                return new ConcurrentQueue(true);
        }
    }

    @Override
    public void invoke(Object obj) {
        // Every event kind only needs the listener of the expected type
        MediaEventListener listener = (MediaEventListener) obj;
    }

    /**
     * kind comes from the argument; source and index are not kept.
     */
    public DispatchingFunction(EventSource source, int index, int kind) {
        this.kind = kind;
    }

    public DispatchingFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Arguments are not stored; with kind 26, apply takes the Frame path and create builds a
     * ConcurrentQueue.
     */
    public DispatchingFunction(EventSource source, ItemInfo item, MediaLoadData response, int index) {
        this.kind = 26;
    }

    /**
     * kind comes from the argument; source and value are not kept.
     */
    public DispatchingFunction(EventSource source, Object value, int kind) {
        this.kind = kind;
    }

    /**
     * Arguments are not stored; kind 21 behaves like 26 in apply and create.
     */
    public DispatchingFunction(EventSource source, boolean flag, int index) {
        this.kind = 21;
    }
}
