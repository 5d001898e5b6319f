/*
 * One class answers many small interfaces, mostly with fixed results: empty ranges, no-op
 * callbacks, constant names and weights, and identity string conversion. The kind field picks what
 * createResource builds, either a cached thread pool or a SHA-256 digest holder, and closeResource
 * expects the pool. Static helpers filter and encode HTTP protocol names, scale a layout from a
 * 176 dp reference width, and build a request body whose charset matches its media type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class DefaultHelper implements Closeable2, ItemSelector, Sizeable, Seekable, Recyclable, Sink, Resettable, ScrollFeedbackImpl, Rewindable, Releasable, Factory, Holder, Closer {

    public static volatile DefaultHelper INSTANCE;
    /**
     * Selects the createResource branch: 17 gives the thread pool, and any other value gives the
     * digest holder, including the default constructor's 11.
     */
    public final int kind;

    public DefaultHelper() {
        this.kind = 11;
        // Reading these singletons makes sure their classes are initialized
        IndexedIterableView emptyList = ImmutableList2.EMPTY;
        Holder2 holder = Holder2.INSTANCE;
    }

    @NotNull
    public static final String formatOptionalLong(long timeUs) {
        AtomicLong idGenerator = MediaExtractorsFactory.idGenerator;
        // -1 is the unset marker; any other value, negative ones included, prints as its decimal
        // text, so 1500 becomes "1500".
        return timeUs == -1L ? "<unset>" : String.valueOf(timeUs);
    }

    @NotNull
    @Override
    public String asString(@NotNull Object parent) {
        return (String) parent;
    }

    // Names of the given protocols, leaving out HTTP/1.0
    public static ArrayList toProtocolNames(List protocols) {
        ArrayList supported = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object protocol = iterator.next();
            // Every element must be an HttpVersion or the cast throws; only HTTP_1_0 is dropped,
            // so the order of the rest and any duplicates are kept.
            if ((HttpVersion) protocol != HttpVersion.HTTP_1_0) {
                supported.add(protocol);
            }
        }

        ArrayList names = new ArrayList<>(CollectionSizes.sizeOrDefault(supported));
        int size = supported.size();
        int i = 0;
        while (i < size) {
            Object protocol = supported.get(i);
            i++;
            names.add(((HttpVersion) protocol).protocolName);
        }
        return names;
    }

    @NotNull
    @Override
    public Object fromString(@NotNull String value) {
        return value;
    }

    @NotNull
    public static SizeSpec computeLayout(int widthDp, @NotNull CastSource source) {
        // The ratio compares the requested width to the source's size for 176 dp, with the divisor
        // clamped to at least 1; if dp(176) is 352 and widthDp is 704, ratio is 2.0 and every
        // intrinsic size below doubles.
        int referenceWidth = source.dp(176);
        float ratio = (float) widthDp / (referenceWidth < 1 ? 1 : referenceWidth);
        int primary = scaledDimension(source, ratio, 72);
        int secondary = scaledDimension(source, ratio, 60);
        // Horizontal extents chain: widthDp, then a scaled 14 gap and the primary block, then a
        // scaled 4 gap and the secondary block; the total width is this end or scaled 320,
        // whichever is larger.
        int primaryEnd = scaledDimension(source, ratio, 14) + widthDp + primary;
        int secondaryEnd = scaledDimension(source, ratio, 4) + primaryEnd + secondary;
        return new SizeSpec(widthDp, Math.max(scaledDimension(source, ratio, 320), secondaryEnd), widthDp, primary, secondary, scaledDimension(source, ratio, 14), scaledDimension(source, ratio, 4), scaledDimension(source, ratio, 24), scaledDimension(source, ratio, 22), scaledDimension(source, ratio, 2));
    }

    public static SizeSpec computeLayoutFor(CastSource placeholder) {
        // Passing dp(176) as the width makes the ratio 1 whenever dp(176) is at least 1, so each
        // dimension is its plain dp value.
        return computeLayout(placeholder.dp(176), placeholder);
    }

    public static final int scaledDimension(CastSource source, float ratio, int intrinsic) {
        int scaled = MathUtils.roundToInt(source.dp(intrinsic) * ratio);
        // Clamping to 1 keeps small ratios from giving zero sizes; with dp(2) at 3 and ratio 0.1,
        // 0.3 rounds to 0 and becomes 1.
        return scaled < 1 ? 1 : scaled;
    }

    // Each protocol name is written as a length byte followed by its text
    public static byte[] encodeStrings(List list) {
        SinkBuffer buffer = new SinkBuffer();
        ArrayList names = toProtocolNames(list);
        int size = names.size();
        int i = 0;
        while (i < size) {
            Object name = names.get(i);
            i++;
            String protocolName = (String) name;
            buffer.writeByte(protocolName.length());
            buffer.writeUtf8(protocolName);
        }
        return buffer.readByteArray(buffer.size);
    }

    @NotNull
    public static ByteArrayBody createRequestBody(@NotNull String body, @Nullable MediaType contentType) {
        Charset charset = StandardCharsets.UTF_8;
        if (contentType != null) {
            Charset declared = MediaType.charset(contentType);
            if (declared == null) {
                StringBuilder sb = new StringBuilder();
                sb.append(contentType);
                // A type without a charset gets "; charset=utf-8" appended, so the header names
                // the UTF-8 used below. If that text fails to parse, the type becomes null and the
                // body is still UTF-8.
                sb.append("; charset=utf-8");
                String s = sb.toString();
                try {
                    contentType = MediaType.parse(s);
                } catch (IllegalArgumentException e) {
                    contentType = null;
                }
            } else {
                charset = declared;
            }
        }

        byte[] bytes = body.getBytes(charset);
        int length = bytes.length;
        Util.checkOffsetAndCount(bytes.length, 0L, length);
        return new ByteArrayBody(contentType, length, bytes);
    }

    @Override
    public long positionAt(long value) {
        return -1L;
    }

    @Override
    public long getStart() {
        throw new NoSuchElementException();
    }

    @Override
    public ViewModelBase create(Class modelClass) {
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    @Override
    public Object createResource() {
        switch (kind) {
            case 17:
                // Cached pool whose threads are named from the "grpc-okhttp-%d" pattern;
                // closeResource casts its argument to ExecutorService, so it must receive only
                // this branch's result.
                return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
            default: {
                DigestHolder holder;
                try {
                    holder = new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    ErrorReporter.report(e);
                    // When SHA-256 is unavailable, the error is reported and null is returned, so
                    // callers of this branch must accept null.
                    holder = null;
                }
                return holder;
            }
        }
    }

    @Override
    public boolean matches(Object item) {
        ((WeightedItem) item).getClass();
        // getClass forces a NullPointerException on null and a ClassCastException on a
        // non-WeightedItem; every other item matches.
        return true;
    }

    @Override
    public void closeResource(Object instance) {
        ((ExecutorService) (Executor) instance).shutdown();
    }

    /**
     * Every item has the same weight of 5, after the same null and type check as matches.
     */
    @Override
    public int priority(Object item) {
        ((WeightedItem) item).getClass();
        return 5;
    }

    @Override
    public long getEnd() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean matches(File file) {
        return false;
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {}

    @Override
    public long nowNanos() {
        Instant instant = Instant.now();
        long epochSecond = instant.getEpochSecond();
        long secondsAsNanos = TimeUnit.SECONDS.toNanos(epochSecond);
        long nanos = instant.getNano();
        long sum = secondsAsNanos + nanos;
        // Saturates to Long.MIN_VALUE or Long.MAX_VALUE when the addition overflows
        if (((secondsAsNanos ^ sum) >= 0L) | ((nanos ^ secondsAsNanos) < 0L)) {
            return sum;
        }
        // If the sum wrapped negative, sum >>> 63 is 1, 1 ^ 1 is 0 and the result is
        // Long.MAX_VALUE; if it wrapped to non-negative, 0 ^ 1 is 1 and 1 + Long.MAX_VALUE wraps
        // to Long.MIN_VALUE.
        return (sum >>> 63 ^ 1L) + Long.MAX_VALUE;
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public void onScrollLimit(int x, int y, int axis, boolean atEnd) {}

    @Override
    public void release() {}

    @Override
    public void onScrollProgress(int x, int y, int axis, int progress) {}

    @Override
    public ViewModelBase create(Class modelClass, BaseMap extras) {
        // Ignores the requested class and extras and always builds a new PlainViewModel. The
        // one-argument create throws instead, and the ModelClassRef overload converts its argument
        // and comes here.
        return new PlainViewModel();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String fileNameFor(long index) {
        return "app.log";
    }

    @Override
    public ViewModelBase create(ModelClassRef modelClass, BaseMap extras) {
        return create(modelClass.toJavaClass(), extras);
    }

    public DefaultHelper(int kind) {
        this.kind = kind;
    }
}
