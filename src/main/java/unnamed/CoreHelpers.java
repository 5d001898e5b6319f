/*
 * Static helpers shared across the program: argument, state, index and null checks that report
 * failures through TaskDispatcher, Failures, Preconditions or Intrinsics; plane geometry on
 * 4-float vectors; Vorbis comment parsing; coroutine completion and exception handling; span
 * deletion in editable text; and choosing a font by style. Instances are typeface builders.
 * Subclasses supply font creation from a family or a font list, and the base class can load a font
 * resource through a temporary cache file. When readVorbisCommentHeader is asked to check the
 * header, it first calls checkVorbisHeader, which consumes the seven header bytes before the
 * vendor string is read.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.opengl.Matrix;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Abstract only for the typeface-building members; all static helpers can be called without an
 * instance.
 */
public abstract class CoreHelpers {
    public static final Symbol noDecisionValue = new Symbol("NO_DECISION");

    public static ArrayList cachedList;

    public static Boolean cachedFlag;

    public static final TypeMarker typeOneMarker = new TypeMarker(1);

    public static final TypeMarker typeTwoMarker = new TypeMarker(2);

    /**
     * Six planes of the form (a, b, c, d) with unit normals along +x, -x, +y, -y, +z and -z and d
     * = 1. Passed to isPointBelowPlane, a point passes all six tests exactly when each of its x, y
     * and z lies in [-1, 1]; for example {-1, 0, 0, 1} tests -x <= 1, which means x >= -1.
     */
    public static final float[][] UNIT_PLANES = {{1.0f, 0.0f, 0.0f, 1.0f}, new float[]{-1.0f, 0.0f, 0.0f, 1.0f}, new float[]{0.0f, 1.0f, 0.0f, 1.0f}, new float[]{0.0f, -1.0f, 0.0f, 1.0f}, new float[]{0.0f, 0.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, -1.0f, 1.0f}};

    /**
     * Sentinel that resolveThreadContext returns when folding the context yields zero;
     * handleSuspendResult does nothing when it receives it.
     */
    public static final Symbol NO_THREAD_ELEMENTS = new Symbol("NO_THREAD_ELEMENTS");

    public CoreHelpers() {
        new ConcurrentHashMap<>();
    }

    public CoreHelpers(int i) {
    }

    /**
     * A null value is reported as an illegal state through TaskDispatcher, not as a null pointer
     * like checkNotNull and the other requireNonNull* methods.
     */
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            TaskDispatcher.failIllegalState(message);
        }
    }

    /**
     * Intersects the line from origin through target with the plane that passes through point and
     * has normal plane[0..2]; plane[3] is not read. Only x, y and z of the inputs are used, and
     * the result has w = 1.
     */
    public static float[] computePlaneIntersection(float[] point, float[] plane, float[] origin, float[] target) {
        checkArgument("Expecting 4 plane parameters", plane.length == 4);
        float pointX = point[0];
        float originX = origin[0];
        float normalX = plane[0];
        float deltaX = (pointX - originX) * normalX;
        float pointY = point[1];
        float originY = origin[1];
        float normalY = plane[1];
        float pointZ = point[2];
        float originZ = origin[2];
        float normalZ = plane[2];
        float directionX = target[0] - originX;
        float directionY = target[1] - originY;
        float directionZ = target[2] - originZ;
        // scale = dot(point - origin, n) / dot(target - origin, n). With origin (0,0,0), target
        // (0,0,2), point (0,0,1) and n (0,0,1), scale is 1 / 2 = 0.5, so the result is (0,0,1,1).
        // A line parallel to the plane makes the divisor zero, and float division then gives
        // infinite or NaN coordinates.
        float scale = ((pointZ - originZ) * normalZ + ((pointY - originY) * normalY + deltaX)) / (normalZ * directionZ + (normalY * directionY + normalX * directionX));
        return new float[]{directionX * scale + originX, directionY * scale + originY, directionZ * scale + originZ, 1.0f};
    }

    /**
     * Applies the transforms in list order, and each one receives the size produced by the one
     * before it. Only the input size is checked to be positive, not the intermediate sizes. An
     * empty list returns the input size unchanged.
     */
    public static Size applyTransforms(int inputWidth, int inputHeight, List list) {
        checkArgument("inputWidth must be positive", inputWidth > 0);
        checkArgument("inputHeight must be positive", inputHeight > 0);
        Size size = new Size(inputWidth, inputHeight);
        for (int index = 0; index < list.size(); index++) {
            size = ((SizeTransform) list.get(index)).apply(size.width, size.height);
        }
        return size;
    }

    /**
     * Uses PrimaryCounter unless its static initError was recorded, in which case FallbackCounter
     * is returned.
     */
    public static Counter createDecoderFactory() {
        if (PrimaryCounter.initError == null) {
            return new PrimaryCounter();
        }
        return new FallbackCounter();
    }

    /**
     * Deletes a whole DeletableSpan with one key press and returns true so the caller consumes the
     * key. Forward deletion removes a span that starts at the cursor, backward deletion one that
     * ends at it, and either direction removes one that strictly contains it. For example, with a
     * span [5, 10] and the cursor at 10, a backward delete removes 5..10. Only the first matching
     * span is deleted.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forward) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // -1 means there is no selection. A range selection also returns false, so that
            // ordinary editing handles it.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }
            DeletableSpan[] spans = (DeletableSpan[]) editable.getSpans(selectionStart, selectionEnd, DeletableSpan.class);
            if (spans != null && spans.length > 0) {
                for (DeletableSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    if ((forward && spanStart == selectionStart) || ((!forward && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Style bit 1 selects a target weight of 700 instead of 400, and bit 2 asks for italic. The
     * score is twice the weight distance plus 1 for an italic mismatch, so any weight difference
     * outweighs italics. For a bold italic request, a 700 upright font scores 1 and a 600 italic
     * font scores 200. On ties the earlier font wins, and an empty array returns null.
     */
    public static FontInfo findClosestFont(FontInfo[] fonts, int style) {
        int targetWeight;
        FontInfo closest = null;
        if ((style & 1) == 0) {
            targetWeight = 400;
        } else {
            targetWeight = 700;
        }
        boolean italic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo font : fonts) {
            int score = Math.abs(font.weight - targetWeight) * 2;
            if (font.italic != italic) {
                score++;
            }
            if (closest == null || bestScore > score) {
                closest = font;
                bestScore = score;
            }
        }
        return closest;
    }

    /**
     * An ExceptionHandler found in the context takes the exception and ends the call. If there is
     * none, the exception goes to ServiceRegistry.handleUncaught. If the handler itself throws,
     * its throwable is wrapped with the original added as suppressed, unless it rethrew the same
     * object, and the result goes to handleUncaught.
     */
    public static final void handleCoroutineException(ElementContext context, Throwable exception) {
        try {
            ExceptionHandler handler = (ExceptionHandler) context.get(ExceptionKey.INSTANCE);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            if (exception != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                Checks.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            ServiceRegistry.handleUncaught(context, exception);
            return;
        }
        ServiceRegistry.handleUncaught(context, exception);
    }

    /**
     * Adds completionHandler to the job's state with lock-free compare-and-set retries and returns
     * a Disposable for it. Flag bit 1 clear means the handler also runs on cancellation, and flag
     * bit 2 means it is invoked at once when the job is already done or cancelling. Each pass
     * re-reads the state and either installs the handler, rewrites the state into a shape that can
     * hold it, or reports completion. A completed job returns NonDisposable without installing
     * anything.
     */
    public static Disposable invokeOnCompletion(Job job, CompletionHandler completionHandler, int flags) {
        boolean onCancelling;
        boolean invokeImmediately;
        if ((flags & 1) != 0) {
            onCancelling = false;
        } else {
            onCancelling = true;
        }
        if ((flags & 2) != 0) {
            invokeImmediately = true;
        } else {
            invokeImmediately = false;
        }
        Job2 job2 = (Job2) job;
        // Dereferences the job so that a null job fails here, before any state is read.
        job2.getClass();
        CompletionHandler once;
        if (onCancelling) {
            // A handler that must run on cancellation is used directly only if it is a
            // CancelHandler; any other handler is wrapped in CompletionWrapper.
            once = completionHandler instanceof CancelHandler ? (CancelHandler) completionHandler : null;
            if (once == null) {
                once = new CompletionWrapper(completionHandler);
            }
        } else {
            once = completionHandler;
        }
        once.parent = job2;
        while (true) {
            Object state = job2.getState();
            if (state instanceof Incomplete) {
                Incomplete incomplete = (Incomplete) state;
                // An active empty state is replaced by the handler node itself, and the node
                // becomes the whole state.
                if (incomplete.isActive) {
                    AtomicReferenceFieldUpdater updater = Job2.STATE_UPDATER;
                    // Retries only while the state is still the one read. Any other change leads
                    // back to the outer loop, which re-reads the state.
                    do {
                        if (updater.compareAndSet(job2, state, once)) {
                            return once;
                        }
                    } while (updater.get(job2) == state);
                    continue;
                }
                // An inactive empty state is first rewritten into a list-based state, and the next
                // pass adds the handler to that list.
                NodeList nodeList = new NodeList();
                Object newState = incomplete.isActive ? nodeList : new NodeWrapper(nodeList);
                AtomicReferenceFieldUpdater updater = Job2.STATE_UPDATER;
                while (!updater.compareAndSet(job2, incomplete, newState) && updater.get(job2) == incomplete) {
                }
                continue;
            }
            // Neither incomplete nor a node means the job has finished, so the handler can only be
            // called directly, with the failure cause if there is one, or with null.
            if (!(state instanceof Node)) {
                if (invokeImmediately) {
                    CompletedExceptionally completedExceptionally;
                    if (state instanceof CompletedExceptionally) {
                        completedExceptionally = (CompletedExceptionally) state;
                    } else {
                        completedExceptionally = null;
                    }
                    completionHandler.invoke(completedExceptionally != null ? completedExceptionally.cause : null);
                }
                return NonDisposable.INSTANCE;
            }
            Node node = (Node) state;
            NodeList list = node.getList();
            // A lone node without a list is handed to removeNode before retrying.
            if (list == null) {
                job2.removeNode((CompletionHandler) state);
                continue;
            }
            Disposable disposable = NonDisposable.INSTANCE;
            Throwable rootCause;
            if (onCancelling && (state instanceof Finishing)) {
                // Locks the finishing state so that the root cause, the sealed flag and the
                // handler insertion are seen together.
                synchronized (state) {
                    rootCause = ((Finishing) state).rootCause();
                    // The handler is still added when there is no cause yet, or when it is a
                    // cancel handler and the state is not sealed. If adding fails, the loop
                    // retries.
                    if (rootCause == null || ((completionHandler instanceof CancelHandler) && !((Finishing) state).isSealed())) {
                        if (!job2.tryPromote((Node) state, list, once)) {
                            continue;
                        }
                        if (rootCause == null) {
                            return once;
                        }
                        disposable = once;
                    }
                }
            } else {
                rootCause = null;
            }
            // A job that is already cancelling returns either the added handler or NonDisposable,
            // and calls the handler with the root cause if asked to.
            if (rootCause != null) {
                if (invokeImmediately) {
                    completionHandler.invoke(rootCause);
                }
                return disposable;
            }
            if (job2.tryPromote(node, list, once)) {
                return once;
            }
        }
    }

    /**
     * Tests whether dot(n, point) <= d, where n is plane[0..2] and d is plane[3]; point[3] is
     * ignored. With {1, 0, 0, 1}, x = 0.5 passes and x = 2 fails.
     */
    public static boolean isPointBelowPlane(float[] point, float[] plane) {
        checkArgument("Expecting 4 plane parameters", plane.length == 4);
        return (plane[2] * point[2]) + ((plane[1] * point[1]) + (plane[0] * point[0])) <= plane[3];
    }

    /**
     * REPORT makes malformed or unmappable input throw instead of being replaced, so invalid bytes
     * give null rather than a string with substitute characters.
     */
    public static final String decodeStrict(byte[] bytes, int offset, int length, Charset charset) {
        try {
            CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;
            return charset.newDecoder().onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction).decode(ByteBuffer.wrap(bytes, offset, length)).toString();
        } catch (CharacterCodingException unused) {
            return null;
        }
    }

    /**
     * The length check runs before parsing so that very long strings are rejected early. The scale
     * is widened to long before abs so that Integer.MIN_VALUE cannot stay negative. For example,
     * "1e-10000" has scale 10000 and is rejected.
     */
    public static BigDecimal parseBigDecimal(String str) {
        checkDecimalLength(str);
        BigDecimal bigDecimal = new BigDecimal(str);
        if (Math.abs((long) bigDecimal.scale()) < 10000) {
            return bigDecimal;
        }
        throw new NumberFormatException("Number has unsupported scale: ".concat(str));
    }

    /**
     * Splits each entry at its first '=', so "ARTIST=A=B" gives the key ARTIST and the value
     * "A=B". Entries without '=' and pictures that fail to decode are logged and skipped. Returns
     * null when no entry is usable.
     */
    public static VorbisMetadata parseVorbisComments(List list) {
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < list.size(); index++) {
            String str = (String) list.get(index);
            String deviceInfo = MediaUtil.DEVICE_INFO;
            String[] split = str.split("=", 2);
            if (split.length != 2) {
                Log.w("VorbisUtil", "Failed to parse Vorbis comment: ".concat(str));
            } else if (split[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    arrayList.add(PictureReader.read(new SampleBuffer(Base64.decode(split[1], 0))));
                } catch (RuntimeException e) {
                    Log.w("VorbisUtil", "Failed to parse vorbis picture", e);
                }
            } else {
                arrayList.add(new VorbisComment(split[0], split[1]));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new VorbisMetadata(arrayList);
    }

    /**
     * Layout read: an optional 7-byte header of type 3; a vendor string with a little-endian
     * 32-bit length, which is read and discarded; a comment count; that many length-prefixed UTF-8
     * comments; and, if requested, a framing byte whose low bit must be 1.
     */
    public static InsetsHider readVorbisCommentHeader(SampleBuffer sampleBuffer, boolean hasHeader, boolean hasFramingBit) throws ParserException {
        if (hasHeader) {
            checkVorbisHeader(3, sampleBuffer, false);
        }
        sampleBuffer.readString((int) sampleBuffer.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        long count = sampleBuffer.readLittleEndianUnsignedInt();
        String[] comments = new String[((int) count)];
        for (int index = 0; index < count; index++) {
            comments[index] = sampleBuffer.readString((int) sampleBuffer.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        }
        if (hasFramingBit && (sampleBuffer.readUnsignedByte() & 1) == 0) {
            throw ParserException.createForMalformed("framing bit expected to be set", null);
        }
        return new InsetsHider(comments);
    }

    public static final void handleSuspendResult(ElementContext elementContext, Object obj) {
        // NO_THREAD_ELEMENTS means resolveThreadContext installed nothing, so there is nothing to
        // undo.
        if (obj != NO_THREAD_ELEMENTS) {
            if (!(obj instanceof IndexContext)) {
                elementContext.fold(null, PairOperation.NULL_CHECK).getClass();
                ElementChecks.onUnexpectedElement();
                return;
            }
            ContextHolder[] items = ((IndexContext) obj).items;
            int last = items.length - 1;
            if (last >= 0) {
                ContextHolder holder = items[last];
                throw null;
            }
        }
    }

    /**
     * Values other than ResultFailure return normally. A failure's exception is rethrown through
     * sneakyThrow, so checked exceptions pass without a throws clause.
     */
    public static final void throwIfFailure(Object obj) {
        try {
            if (obj instanceof ResultFailure) {
                throw ((ResultFailure) obj).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Multiplies each 4-vector by the column-major 4x4 matrix and then divides by w, so (2, 4, 6,
     * 2) becomes (1, 2, 3, 1). The backing array starts with room for 4 points and grows through
     * ArrayBuilder.newCapacity.
     */
    public static ArrayImmutableList transformPoints(float[] matrix, ImmutableList2 immutableList2) {
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int count = 0;
        for (int index = 0; index < immutableList2.size(); index++) {
            float[] result = new float[4];
            float[] point = (float[]) immutableList2.get(index);
            float[] currentMatrix = matrix;
            Matrix.multiplyMV(result, 0, currentMatrix, 0, point, 0);
            result[0] = result[0] / result[3];
            result[1] = result[1] / result[3];
            result[2] = result[2] / result[3];
            result[3] = 1.0f;
            int length = objArr.length;
            int nextCount = count + 1;
            int newCapacity = ArrayBuilder.newCapacity(length, nextCount);
            if (newCapacity > objArr.length) {
                objArr = Arrays.copyOf(objArr, newCapacity);
            }
            objArr[count] = result;
            count = nextCount;
            matrix = currentMatrix;
        }
        return ImmutableList2.of(count, objArr);
    }

    public static final Object resolveThreadContext(ElementContext elementContext, Object obj) {
        Integer zero = 0;
        // A null obj is replaced by folding the context from the boxed 0 with FIRST_ARG.
        if (obj == null) {
            obj = elementContext.fold(zero, PairOperation.FIRST_ARG);
            obj.getClass();
        }
        // This is a reference comparison with that boxed 0, which autoboxing of 0 always yields.
        // Any other Integer builds an IndexContext of that size by folding with IDENTITY.
        if (obj == zero) {
            return NO_THREAD_ELEMENTS;
        }
        if (obj instanceof Integer) {
            return elementContext.fold(new IndexContext(((Number) obj).intValue(), elementContext), PairOperation.IDENTITY);
        }
        ElementChecks.onUnexpectedElement();
        return null;
    }

    /**
     * Meant for indices already known to be out of range: a non-negative index is reported as
     * greater than size. A negative size is routed to TaskDispatcher.failIllegalArgument.
     */
    public static String buildBoundsMessage(String name, int index, int size) {
        if (index < 0) {
            return Messages.format("%s (%s) must not be negative", name, Integer.valueOf(index));
        }
        // For example, ("end index", 7, 5) gives "end index (7) must not be greater than size
        // (5)".
        if (size >= 0) {
            return Messages.format("%s (%s) must not be greater than size (%s)", name, Integer.valueOf(index), Integer.valueOf(size));
        }
        TaskDispatcher.failIllegalArgument(StringPadder.pad(size, "negative size: "));
        return null;
    }

    /**
     * Needs at least 7 bytes: a type byte equal to headerType followed by six bytes that must
     * match the characters named in the error message. Bytes are consumed as they are checked, and
     * the check stops at the first mismatch. When quiet is set, failures return false instead of
     * throwing ParserException.
     */
    public static boolean checkVorbisHeader(int headerType, SampleBuffer sampleBuffer, boolean quiet) throws ParserException {
        if (sampleBuffer.bytesLeft() < 7) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForMalformed("too short header: " + sampleBuffer.bytesLeft(), null);
        } else if (sampleBuffer.readUnsignedByte() != headerType) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForMalformed("expected header type " + Integer.toHexString(headerType), null);
        } else if (sampleBuffer.readUnsignedByte() == 118 && sampleBuffer.readUnsignedByte() == 111 && sampleBuffer.readUnsignedByte() == 114 && sampleBuffer.readUnsignedByte() == 98 && sampleBuffer.readUnsignedByte() == 105 && sampleBuffer.readUnsignedByte() == 115) {
            return true;
        } else {
            if (quiet) {
                return false;
            }
            throw ParserException.createForMalformed("expected characters 'vorbis'", null);
        }
    }

    /**
     * Clamps a negative offset to 0, then derives a row layout from dp-converted constants. If dp
     * returned its input, offset 2000 would give start 920, position 2000 - 32 - 40 = 1928 and end
     * max(2044, 1124) = 2044. Offset 500 would give start 0, position 1008 and end 1124.
     */
    public static Layout computeRowBounds(int offset, CastSource source) {
        // Dereferences source so that a null source fails before any dp call.
        source.getClass();
        if (offset < 0) {
            offset = 0;
        }
        int limit = source.dp(1080);
        int start = offset - limit;
        if (start < 0) {
            start = 0;
        }
        int spacing = source.dp(40);
        // Below the limit, start has been clamped to 0, so the position is simply dp(1008).
        int position = offset >= limit ? (offset - source.dp(Integer.valueOf(32))) - spacing : start + source.dp((Object) 1008);
        int end = offset + source.dp(44);
        return new Layout(offset, start, source.dp(660) + start, source.dp(80), position, spacing, Math.max(end, source.dp(Integer.valueOf(1124))));
    }

    // Maps an offset in 188-byte packets to the same offset in 192-byte packets with a 4-byte prefix.
    public static long scaleByPacketSize(long offset) {
        // Negative offsets are routed to TaskDispatcher.failIllegalArgument. For 400: packets 2,
        // remainder 24, so 2 * 192 + 4 + 24 = 412.
        if (offset >= 0L) {
            long packets = offset / 188L;
            long remainder = offset % 188L;
            // The leading zeros of both factors and their complements add up to an estimate of the
            // product's width. Above 65 the product surely fits in a long, below 64 it surely
            // overflows, and 64 or 65 is settled by dividing back.
            int leadingZeros = Long.numberOfLeadingZeros(packets);
            leadingZeros = Long.numberOfLeadingZeros(~packets) + leadingZeros;
            leadingZeros = Long.numberOfLeadingZeros(192L) + leadingZeros;
            leadingZeros = Long.numberOfLeadingZeros(-193L) + leadingZeros;
            long scaled;
            if (leadingZeros > 65) {
                scaled = packets * 192L;
            } else {
                if (leadingZeros < 64) {
                    throw new ArithmeticException();
                }
                scaled = packets * 192L;
                if (packets != 0L && scaled / packets != 192L) {
                    throw new ArithmeticException();
                }
            }
            long withPrefix = 4L + remainder;
            long result = scaled + withPrefix;
            // Adding two longs overflows only when both have the same sign and the sum's sign
            // differs; this condition accepts every other case.
            if (((withPrefix ^ scaled) < 0L) | ((scaled ^ result) >= 0L)) {
                return result;
            }
            throw new ArithmeticException();
        }
        TaskDispatcher.failIllegalArgument("Failed requirement.");
        return 0L;
    }

    public static void markCompleted(Job job) {
        Job2 job2 = (Job2) job;
        // Starts the job with a StartOperation built from its root, with the job itself as the
        // last argument.
        job2.start(new StartOperation(job2.getRoot(), null, job2));
    }

    /**
     * The formatted checks report through failIllegalArgument and call Messages.format only on
     * failure, so a passing check builds no string.
     */
    public static void checkArgumentInt(int value, String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalArgument(Messages.format(str, Integer.valueOf(value)));
        }
    }

    public static void checkArgumentLong(long value, String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalArgument(Messages.format(str, Long.valueOf(value)));
        }
    }

    public static void checkArgumentObject(Object value, String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalArgument(Messages.format(str, value));
        }
    }

    public static void checkArgument(String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalArgument(str);
        }
    }

    /**
     * Without a message, failure goes to Preconditions.throwEmptyArgument.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            Preconditions.throwEmptyArgument();
        }
    }

    /**
     * The message-less state checks all report through Failures.throwStateFailure.
     */
    public static void checkStateBoolean(boolean condition) {
        if (!condition) {
            Failures.throwStateFailure();
        }
    }

    public static void checkArgumentFormatted(boolean condition, String str, Object first, Object second) {
        if (!condition) {
            TaskDispatcher.failIllegalArgument(Messages.format(str, first, second));
        }
    }

    public static void requireCondition(String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalArgument(str);
        }
    }

    public static void checkStateFlag(boolean condition) {
        if (!condition) {
            Failures.throwStateFailure();
        }
    }

    /**
     * Valid indexes are 0..size-1. Index 5 with size 5 throws "index (5) must be less than size
     * (5)". A non-negative index with a negative size goes to failIllegalArgument instead.
     */
    public static void checkElementIndex(int index, int size) {
        String str;
        if (index < 0 || index >= size) {
            if (index >= 0) {
                if (size < 0) {
                    TaskDispatcher.failIllegalArgument(StringPadder.pad(size, "negative size: "));
                    return;
                }
                str = Messages.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            } else {
                str = Messages.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Same range as checkElementIndex, but the IndexOutOfBoundsException has no message.
     */
    public static void checkIndexBounds(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Dereferences receiver so that null fails with a NullPointerException.
     */
    public static void requireNonNullReceiver(Receiver receiver) {
        receiver.getClass();
    }

    /**
     * Null values fail through Intrinsics.throwNullPointer with the given text; the two methods
     * below behave identically.
     */
    public static void requireNonNullMessage(Object value, String str) {
        if (value == null) {
            Intrinsics.throwNullPointer(str);
        }
    }

    public static void requireNonNullNamed(Object value, String str) {
        if (value == null) {
            Intrinsics.throwNullPointer(str);
        }
    }

    public static void checkNotNull(Object value, String str) {
        if (value == null) {
            Intrinsics.throwNullPointer(str);
        }
    }

    /**
     * Strings over 10000 characters are rejected before BigDecimal parses them. The message shows
     * only the first 30 characters, which always exist at that length.
     */
    public static void checkDecimalLength(String str) {
        if (str.length() <= 10000) {
            return;
        }
        throw new NumberFormatException("Number string too large: " + str.substring(0, 30) + "...");
    }

    /**
     * Unlike checkElementIndex, index == size is allowed, so index 5 with size 5 passes.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            Failures.throwIndexError(buildBoundsMessage("index", index, size));
        }
    }

    public static void checkRangeBounds(int start, int end, int size) {
        // The message blames start when it lies outside [0, size], then end when it lies outside,
        // and otherwise the order. For example, (3, 2, 5) gives "end index (2) must not be less
        // than start index (3)".
        if (start < 0 || end < start || end > size) {
            String str = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? Messages.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                    : buildBoundsMessage("end index", end, size)
                    : buildBoundsMessage("start index", start, size);
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * These three report failure through failIllegalState, not failIllegalArgument.
     */
    public static void requireIntArgument(int value, String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalState(Messages.format(str, Integer.valueOf(value)));
        }
    }

    public static void requireObjectArgument(Object value, String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalState(Messages.format(str, value));
        }
    }

    public static void requireArgument(String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalState(str);
        }
    }

    public static void checkStateTrue(boolean condition) {
        if (!condition) {
            Failures.throwStateFailure();
        }
    }

    public static void checkStateMessage(String str, boolean condition) {
        if (!condition) {
            TaskDispatcher.failIllegalState(str);
        }
    }

    public static void checkStateNoMessage(boolean condition) {
        if (!condition) {
            Failures.throwStateFailure();
        }
    }

    /**
     * Null values are reported as a state failure without a message.
     */
    public static void checkNotNullState(Object value) {
        if (value == null) {
            Failures.throwStateFailure();
        }
    }

    public abstract Typeface createFromFontFamily(Context context, FontFamily fontFamily, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

    /**
     * Always throws in this class.
     */
    public Typeface createFromFontInfoFallback(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Returns null when there is no cache file, when copying the resource fails, or when loading
     * throws a RuntimeException. The finally block deletes the cache file on every path, including
     * after a successful load.
     */
    public Typeface createFromResourceFallback(Context context, Resources resources, int resourceId, String path, int style) {
        File cacheFile = Buffers.getCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            if (Buffers.copyFontToFile(cacheFile, resources, resourceId)) {
                return Typeface.createFromFile(cacheFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            cacheFile.delete();
        }
    }

    public abstract int getFontType();

    public abstract void handleRequest(DetailMessage request, Headers2 options);

    /**
     * Does nothing by default.
     */
    public void init() {
    }

    public abstract void notifyFontResult(Headers2 options);

    public abstract void onLoadCompleted(Object obj);

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
