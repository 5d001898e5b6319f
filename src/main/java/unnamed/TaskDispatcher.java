/*
 * Bundles small unrelated callbacks behind one class whose final mode field, set once by a
 * constructor, is its only state. apply turns a CaptionParams into a Bundle in three steps: the
 * text and its recognised spans, then every layout and styling field, then the bitmap as PNG
 * bytes. construct returns a new empty collection chosen by mode, invoke only checks its listener
 * argument, and onError logs the exception. The static helpers cast their argument, read one
 * configuration field, or always throw.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;
import android.window.OnBackInvokedDispatcher;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves several callback interfaces; mode picks what construct builds and which branch
 * invoke takes.
 */
public final class TaskDispatcher implements ListenerHook, Function2, Transformer, Callback {
    /**
     * Mode 1 has no case of its own, so construct returns a LinkedHashMap and invoke takes
     * its default branch.
     */
    public static final TaskDispatcher DEFAULT = new TaskDispatcher(1);
    // Selects the behaviour of construct and invoke.
    public final int mode;

    /**
     * Keeps 27 as the mode whatever is passed, so invoke goes to case 27 and construct returns a
     * LinkedHashMap.
     */
    public TaskDispatcher(int mode, long timeoutMs, EventSource source) {
        this.mode = 27;
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    /**
     * Plain cast: an object that is not an OnBackInvokedDispatcher makes it throw
     * ClassCastException, and null passes through.
     */
    public static OnBackInvokedDispatcher asBackDispatcher(Object o) {
        return (OnBackInvokedDispatcher) o;
    }

    /**
     * Never returns normally; a null argument fails with NullPointerException from toString before
     * the IllegalArgumentException is built.
     */
    public static void failIllegalArgument(Object o) {
        throw new IllegalArgumentException(o.toString());
    }

    public static void failIllegalState(String s) {
        throw new IllegalStateException(s);
    }

    public static void failWithCause(String s, Throwable e) {
        throw new RuntimeException(s, e);
    }

    /**
     * The message is the builder's whole content after appending, so a builder holding "bad index:
     * " and o = 7 throws with "bad index: 7"; the caller's builder stays modified.
     */
    public static void appendAndThrow(StringBuilder builder, Object o) {
        builder.append(o);
        String s = builder.toString();
        throw new IllegalArgumentException(s);
    }

    /**
     * Only logs the exception under a fixed tag; nothing is rethrown, so the error goes no further
     * than this listener.
     */
    @Override
        public void onError(WrappedException p) {
            ExoLogger.error("DebugViewShaderProgram", "Exception caught by errorListener.", p);
        }

        /**
         * Expects a CaptionParams, else ClassCastException. The text key is written only for
         * non-null text and span entries only for Spanned text, so a reader must treat missing
         * keys as absent values, while every scalar field from alignment to zIndex is always
         * written.
         */
        @Override
        public Object apply(Object o) {
            CaptionParams params = (CaptionParams) o;
            Bitmap bitmap = params.bitmap;
            Bundle bundle = new Bundle();
            CharSequence text = params.text;
            if (text != null) {
                bundle.putCharSequence(CaptionParams.KEY_TEXT, text);
                // Spans are stored only for Spanned text, with a type code per span class: 1
                // annotation, 2 mark, 3 DefaultCallback, 4 URL.
                if (text instanceof Spanned) {
                    Spanned spanned = (Spanned) text;
                    String tag = SpanSerializer.TAG;
                    ArrayList list = new ArrayList();
                    for (AnnotationSpan annotation : spanned.getSpans(0, spanned.length(), AnnotationSpan.class)) {
                        annotation.getClass();
                        Bundle spanBundle = new Bundle();
                        spanBundle.putString(AnnotationSpan.KEY_TEXT, annotation.text);
                        spanBundle.putInt(AnnotationSpan.KEY_POSITION, annotation.position);
                        // Entries end up grouped by span class in this loop order, annotations
                        // first and URL spans last, not in text order.
                        list.add(SpanSerializer.serializeSpan(spanned, annotation, 1, spanBundle));
                    }
                    for (MarkSpan style : spanned.getSpans(0, spanned.length(), MarkSpan.class)) {
                        style.getClass();
                        Bundle spanBundle = new Bundle();
                        spanBundle.putInt(MarkSpan.KEY_SHAPE, style.shape);
                        spanBundle.putInt(MarkSpan.KEY_FILL, style.fill);
                        spanBundle.putInt(MarkSpan.KEY_POSITION, style.position);
                        list.add(SpanSerializer.serializeSpan(spanned, style, 2, spanBundle));
                    }
                    DefaultCallback[] spans = spanned.getSpans(0, spanned.length(), DefaultCallback.class);
                    for (DefaultCallback span : spans) {
                        list.add(SpanSerializer.serializeSpan(spanned, span, 3, null));
                    }
                    for (UrlSpan urlSpan : spanned.getSpans(0, spanned.length(), UrlSpan.class)) {
                        urlSpan.getClass();
                        Bundle spanBundle = new Bundle();
                        spanBundle.putString(UrlSpan.KEY_URL, urlSpan.url);
                        list.add(SpanSerializer.serializeSpan(spanned, urlSpan, 4, spanBundle));
                    }
                    // An empty list is not stored, so the key is present only when at least one
                    // supported span was found.
                    if (!list.isEmpty()) {
                        bundle.putParcelableArrayList(CaptionParams.KEY_CUSTOM_SPANS, list);
                    }
                }
            }
            bundle.putSerializable(CaptionParams.KEY_TEXT_ALIGNMENT, params.alignment);
            bundle.putSerializable(CaptionParams.KEY_MULTI_ROW_ALIGNMENT, params.multiRowAlignment);
            bundle.putFloat(CaptionParams.KEY_LINE, params.lineFraction);
            bundle.putInt(CaptionParams.KEY_LINE_TYPE, params.lineType);
            bundle.putInt(CaptionParams.KEY_LINE_ANCHOR, params.lineAnchor);
            bundle.putFloat(CaptionParams.KEY_POSITION, params.positionFraction);
            bundle.putInt(CaptionParams.KEY_POSITION_ANCHOR, params.positionAnchor);
            bundle.putInt(CaptionParams.KEY_TEXT_SIZE_TYPE, params.textSizeType);
            bundle.putFloat(CaptionParams.KEY_TEXT_SIZE, params.textSize);
            bundle.putFloat(CaptionParams.KEY_SIZE, params.sizeFraction);
            bundle.putFloat(CaptionParams.KEY_BITMAP_HEIGHT, params.heightFraction);
            bundle.putBoolean(CaptionParams.KEY_WINDOW_COLOR_SET, params.windowColorSet);
            bundle.putInt(CaptionParams.KEY_WINDOW_COLOR, params.windowColor);
            bundle.putInt(CaptionParams.KEY_VERTICAL_TYPE, params.verticalType);
            bundle.putFloat(CaptionParams.KEY_SHEAR_DEGREES, params.shearDegrees);
            bundle.putInt(CaptionParams.KEY_Z_INDEX, params.zIndex);
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 0 costs no image detail.
                CoreHelpers.checkStateTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
                bundle.putByteArray(CaptionParams.KEY_BITMAP_BYTES, stream.toByteArray());
            }
            return bundle;
        }

    /**
     * Modes 15 and 16 give a thread-safe map and a sorted set; every other mode gives an
     * insertion-ordered map. These are different collection kinds, so a caller must know which
     * mode it built, and TreeSet elements need a natural ordering or add throws
     * ClassCastException.
     */
    @Override
    public Object construct() {
        switch (mode) {
            case 15: {
                return new ConcurrentHashMap<>();
            }
            case 16: {
                return new TreeSet<>();
            }
            default: {
                return new LinkedHashMap<>();
            }
        }
    }

    /**
     * Does nothing, so a reset has no effect on this object.
     */
    public void onReset() {
    }

    /**
     * Every case, default included, only calls getClass on the listener, so in any mode the only
     * effect is a NullPointerException for null and a ClassCastException for an argument that is
     * not a MediaEventListener.
     */
    @Override
    public void invoke(Object o) {
        int mode = this.mode;
        MediaEventListener y = (MediaEventListener) o;
        switch (mode) {
            case 21:
                y.getClass();
                return;
            case 22:
                y.getClass();
                return;
            case 23:
                y.getClass();
                return;
            case 24:
                y.getClass();
                return;
            case 25:
                y.getClass();
                return;
            case 26:
                y.getClass();
                return;
            case 27:
                y.getClass();
                return;
            case 28:
                y.getClass();
                return;
            default:
                y.getClass();
                return;
        }
    }

    /**
     * General constructor: mode is stored as given, with no range check.
     */
    public TaskDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Fixed mode 26; the source is not kept.
     */
    public TaskDispatcher(EventSource source) {
        this.mode = 26;
    }

    /**
     * Fixed mode 24; neither argument is kept.
     */
    public TaskDispatcher(EventSource source, int flags) {
        this.mode = 24;
    }

    /**
     * Fixed mode 23; none of the arguments is kept.
     */
    public TaskDispatcher(EventSource source, int flags, int count, boolean enabled) {
        this.mode = 23;
    }

    /**
     * Only the mode argument is stored; source and payload are dropped.
     */
    public TaskDispatcher(EventSource source, Object payload, int mode) {
        this.mode = mode;
    }
}
