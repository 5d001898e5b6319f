/*
 * A grab bag of static helpers, plus an abstract UTF-8 string codec contract for subclasses and a
 * few process-wide static fields (shared state, logging tracker and sink, bitmap pool) that
 * nothing in this class assigns. The helpers do not call each other much: describeSource feeds its
 * uri through getUrl, and deviceFingerprint rethrows through sneakyThrow. They cover log-friendly
 * URL summaries and redaction, MP4 MIME choice, Opus header and packet timing, binary searches, a
 * grid layout scaled from 1920×1080, HTTP header name and value checks, UTF-8 decoding from a
 * ByteBuffer, a run-length penalty over a bit matrix, coroutine start-up and range clamping.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import space.heiyu.hportal.HeiyuVpnService;

public abstract class MediaUtils {

    public static SharedState sharedState;
    public static SharedSettings sharedSettings;
    public static SharedModel sharedModel;
    public static boolean flag;
    /**
     * Shared zero-length arrays, so callers can return an empty result without allocating a new
     * array each time.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final IndexedCallback DEFAULT_CALLBACK = new IndexedCallback(1);
    // Logging set up by MyApplication: LogEntry reads the settings (tracker) and writers (sink).
    public static boolean initialized;
    public static LogSettings tracker;
    public static InsetsHider sink;
    public static BitmapPool cache;

    /**
     * Despite its name, this takes only a tag and builds a fresh LogEntry on every call; nothing
     * is cached.
     */
    public static LogEntry createWithUrl(String tag) {
        return new LogEntry(tag);
    }

    /**
     * Empty default hooks: a subclass overrides only the ones it needs, and leaving them alone has
     * no effect.
     */
    public void applyOptions(Context context, RenderConfig config) {
    }

    public void registerComponents(Context context, com.bumptech.glide.Glide glide, ComponentRegistry registry) {
    }

    public void reset() {
    }

    public MediaUtils() {
    }

    /**
     * Subclasses decode size bytes starting at index into a String and may throw
     * InvalidProtocolBufferException; decodeBuffer below is a concrete ByteBuffer decoder with the
     * same parameter shape.
     */
    public abstract String decodeBytes(byte[] bytes, int index, int size) throws InvalidProtocolBufferException;

    public abstract String decodeUtf8(ByteBuffer byteBuffer, int index, int size) throws InvalidProtocolBufferException;

    public abstract int encodeString(String string, byte[] bytes, int offset, int length);

    public abstract int measureBytes(byte[] bytes, int index, int limit);

    // Two chars packed as a 14-bit value (7 bits per char).
    public static final int readPackedInt(int i, String str) {
        // charAt(i + 1) must exist, otherwise StringIndexOutOfBoundsException is thrown. Example:
        // chars 'A' (65) and 'B' (66) give 65 * 128 + 66 = 8386.
        return (str.charAt(i) << 7) + str.charAt(i + 1);
    }

    public static String getUrl(String url) {
        if (url == null || StringUtils.isBlank(url)) {
            return "<empty>";
        }
        // Holds either the built String or a ResultFailure wrapping the thrown error, so the
        // return expression can choose the fallback.
        Object result;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme == null) {
                scheme = "";
            }
            if (StringUtils.isBlank(scheme)) {
                scheme = "unknown";
            }
            String host = uri.getHost();
            if (host == null) {
                host = "";
            }
            if (StringUtils.isBlank(host)) {
                host = "no-host";
            }
            // Uri.getPort() is -1 when the URL has no explicit port, so the ":port" part is added
            // only when one is given.
            String port = uri.getPort() >= 0 ? ":" + uri.getPort() : "";
            String path = uri.getPath();
            if (path == null) {
                path = "";
            }
            if (StringUtils.isBlank(path)) {
                path = "/";
            }
            result = scheme + "://" + host + port + path;
        } catch (Throwable error) {
            result = new ResultFailure(error);
        }
        // On a parse failure fall back to the raw value without query and fragment, capped at 160 chars.
        return (String) (ResultUtils.exceptionOrNull(result) != null
                ? StringUtils.truncate(160, StringUtils.substringBefore(StringUtils.substringBefore(url, '?'), '#'))
                : result);
    }

    /**
     * Chooses a container MIME type by priority: any video track gives video/mp4, else any audio
     * gives audio/mp4, else an HEIC or AVIF image gives heif or avif, else application/mp4. An
     * empty list gives application/mp4. Other image types are ignored. A later HEIC or AVIF track
     * overwrites an earlier one, so the last such track decides. Elements must be TrackEntry, or
     * the cast throws.
     */
    public static String mapToGroups(ArrayList trackGroups) {
        boolean hasAudio = false;
        boolean hasVideo = false;
        String firstImageMime = null;
        for (Object o : trackGroups) {
            TrackEntry trackEntry = (TrackEntry) o;
            String mimeType = trackEntry.track.format.sampleMimeType;

            if (MimeTypes.isVideo(mimeType)) {
                hasVideo = true;
            } else if (MimeTypes.isAudio(mimeType)) {
                hasAudio = true;
            } else if (MimeTypes.isImage(mimeType)) {
                if (Objects.equals(mimeType, "image/heic")) {
                    firstImageMime = "image/heif";
                } else if (Objects.equals(mimeType, "image/avif")) {
                    firstImageMime = "image/avif";
                }
            }
        }

        if (hasVideo) {
            return "video/mp4";
        }
        if (hasAudio) {
            return "audio/mp4";
        }
        if (firstImageMime != null) {
            return firstImageMime;
        }
        return "application/mp4";
    }

    /**
     * Returns three initialization buffers: the header bytes unchanged, the pre-skip in
     * nanoseconds, and a fixed 80 ms value. Both longs are in native byte order. The array needs
     * at least 12 bytes.
     */
    public static ArrayList concat(byte[] audioSpecificConfig) {

        // Little-endian 16-bit read of bytes 10 and 11. Example: byte 10 = 0x38 and byte 11 = 0x01
        // give 312 samples, which the next step turns into 312 * 1e9 / 48000 = 6,500,000 ns.
        long header = ((audioSpecificConfig[11] & 0xff) << 8) | (audioSpecificConfig[10] & 0xff);

        // pre-skip samples at 48 kHz converted to nanoseconds
        long decodedTime = header * 1000000000L / 48000L;

        byte[] timeBytes = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(decodedTime).array();
        // A constant 80,000,000 ns (80 ms), not derived from the header.
        byte[] durationBytes = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array();

        ArrayList<byte[]> byteArrays = new ArrayList<>(3);
        byteArrays.add(audioSpecificConfig);
        byteArrays.add(timeBytes);
        byteArrays.add(durationBytes);

        return byteArrays;
    }

    /**
     * Searches the first size elements, which must be sorted ascending. It returns the match
     * index, or ~insertionPoint when the key is absent. The unsigned shift keeps the midpoint
     * correct even if low + high overflows. Example: [2, 5, 9] with key 6 ends with low = 2 and
     * returns ~2 = -3.
     */
    public static final int binarySearch(int size, int key, int[] array) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = array[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /**
     * The same search over longs; note that the parameter order differs from the int overload.
     */
    public static final int binarySearch(long[] array, int size, long key) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long value = array[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    // Frame count from the TOC byte times the per-frame duration of its config.
    public static long getPacketDuration(byte toc, byte secondByte) {
        int config = toc & 0xff;
        int frameCountCode = toc & 3;
        int frameCount;
        if (frameCountCode != 0) {
            frameCount = 2;
            if (frameCountCode != 1 && frameCountCode != 2) {
                frameCount = secondByte & 0x3f;
            }
        } else {
            frameCount = 1;
        }
        int configIndex = config >> 3;
        int durationIndex = configIndex & 3;
        return (long) frameCount * (configIndex >= 16 ? 2500 << durationIndex
                : configIndex >= 12 ? 10000 << (configIndex & 1)
                : durationIndex == 3 ? 60000 : 10000 << durationIndex);
    }

    public static CastSource calculateLayout(int width, int height) {
        // The scale is relative to a 1920×1080 reference and never drops below 0.5, so very small
        // screens keep usable sizes.
        float scale = Math.min(width / 1920.0f, height / 1080.0f);
        if (scale < 0.5f) {
            scale = 0.5f;
        }
        float padding = scale * 80.0f;
        float gap = scale * 28.0f;
        float minItemWidth = scale * 220.0f;
        float maxWidth = Math.max(width - (2.0f * padding), minItemWidth);
        float spanWidth = maxWidth + gap;
        // The column count is the larger of two estimates: how many minimum-width items fit, minus
        // one, and how many 300-unit items are needed to cover the span. Example at 1920×1080:
        // span 1788, floor(1788 / 248) - 1 = 6, and ceil(1788 / 328) = 6, so there are 6 columns.
        int columns = Math.max(Math.max(1, ((int) (float) Math.floor(spanWidth / (minItemWidth + gap))) - 1), Math.max(1, (int) (float) Math.ceil(spanWidth / (300.0f * scale + gap))));
        int itemWidth = (int) (float) Math.floor((maxWidth - ((columns - 1) * gap)) / columns);
        int rowItemWidth = (int) (float) Math.floor((maxWidth - (4.0f * gap)) / 5.0f);
        // Continuing the 1920×1080 example: itemWidth floor((1760 - 140) / 6) = 270, its height
        // round(270 * 1.4933333) = 403, rowItemWidth floor((1760 - 112) / 5) = 329, its height
        // round(329 * 225 / 400) = 185, and the last value max(0, 80 - 28) = 52.
        return new CastSource(scale, columns, itemWidth, MathUtils.roundToInt(itemWidth * 1.4933333f), MathUtils.roundToInt(405.0f * scale), MathUtils.roundToInt(scale * 229.0f), rowItemWidth, MathUtils.roundToInt((rowItemWidth * 225) / 400.0f), MathUtils.roundToInt(scale * 44.0f), MathUtils.roundToInt(scale * 86.0f), MathUtils.roundToInt(gap), MathUtils.roundToInt(scale * 34.0f), Math.max(0, MathUtils.roundToInt(padding) - MathUtils.roundToInt(gap)));
    }

    public static void checkMainThread() {
        // This compares thread identity with the main looper's thread. Any other thread is
        // reported through TaskDispatcher.failIllegalState.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return;
        }
        TaskDispatcher.failIllegalState("Not in application's main thread");
    }

    /**
     * Sets array[from..to) to null, dropping those references; nothing happens when from >= to.
     */
    public static final void clearRange(Object[] array, int from, int to) {
        while (from < to) {
            array[from] = null;
            from++;
        }
    }

    /**
     * Appends the name and then the trimmed value, so namesAndValues alternates name and value
     * entries. No validation happens here; checkName and checkValue are separate.
     */
    public static final void addHeader(HeadersBuilder header, String name, String value) {
        List namesAndValues = header.namesAndValues;
        namesAndValues.add(name);
        namesAndValues.add(StringUtils.trim(value).toString());
    }

    /**
     * Looks for HeiyuVpnService by class name among the running services. Any exception, such as
     * ActivityTracker.application not being set yet, is swallowed and gives false.
     */
    public static boolean getVpnServiceRunning() {
        String name = HeiyuVpnService.class.getName();
        try {
            List<ActivityManager.RunningServiceInfo> services = ((ActivityManager) ActivityTracker.application.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
            if (services != null && services.size() != 0) {
                for (ActivityManager.RunningServiceInfo service : services) {
                    if (name.equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static final Object wrappedFunction(Object obj) {
        // Turns a CompletedExceptionally into a ResultFailure carrying its cause; every other
        // value passes through unchanged.
        return obj instanceof CompletedExceptionally ? new ResultFailure(((CompletedExceptionally) obj).cause) : obj;
    }

    public static void startCoroutine(BinaryFunction block, Continuation receiver, Continuation completion) {
        try {
            // Creates the coroutine, wraps it with its interceptor, and starts it by resuming with
            // Unit. If creation or the first step throws, completion is resumed with the failure
            // and the error is still rethrown to the caller.
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(receiver, completion, block));
            intercepted.resumeWith(Unit.INSTANCE);
        } catch (Throwable error) {
            completion.resumeWith(new ResultFailure(error));
            throw error;
        }
    }

    /**
     * Strings shorter than 16384 chars are written in one getBytes call. Longer ones are encoded
     * in 8192-char chunks so that no full byte copy of the string is built. Malformed and
     * unmappable input is replaced rather than failing.
     */
    public static final void writeStringChunked(FileOutputStream outputStream, String content, Charset charset) throws IOException {
        if (content.length() < 16384) {
            outputStream.write(content.getBytes(charset));
        } else {
            CharsetEncoder encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            CharBuffer charBuffer = CharBuffer.allocate(8192);
            // The byte buffer is sized for 8192 chars at the charset's worst-case bytes per char,
            // so one full char chunk always fits. Any result other than underflow is treated as a
            // failed check.
            ByteBuffer byteBuffer = ByteBuffer.allocate(8192 * ((int) ((float) Math.ceil(encoder.maxBytesPerChar()))));
            int currentPos = 0;
            int bytesToRead = 0;

            while (currentPos < content.length()) {
                // The chunk is shortened by bytesToRead so that a carried-over char plus new chars
                // still fit in the 8192-char buffer.
                int min = Math.min(8192 - bytesToRead, content.length() - currentPos);
                int endIndex = currentPos + min;
                char[] array = charBuffer.array();

                content.getChars(currentPos, endIndex, array, bytesToRead);
                charBuffer.limit(bytesToRead + min);

                // endOfInput is true only for the final chunk, so the encoder may hold back a
                // trailing char, such as a high surrogate, until its partner arrives.
                CoderResult encodeResult = endIndex == content.length() ? encoder.encode(charBuffer, byteBuffer, true) : encoder.encode(charBuffer, byteBuffer, false);

                boolean underflow = encodeResult.isUnderflow();
                if (!underflow) {
                    TaskDispatcher.failIllegalState("Check failed.");
                    break;
                }
                outputStream.write(byteBuffer.array(), 0, byteBuffer.position());

                // Carry a char the encoder left over into the next chunk.
                if (charBuffer.position() != charBuffer.limit()) {
                    // get() reads the unconsumed char at the current position and copies it to
                    // index 0. The next getChars then fills from index 1, so a surrogate pair
                    // split across chunks is encoded together.
                    charBuffer.put(0, charBuffer.get());
                    bytesToRead = 1;
                } else {
                    bytesToRead = 0;
                }

                charBuffer.clear();
                byteBuffer.clear();
                currentPos = endIndex;
            }
        }
    }

    public static String summarizeCacheHeaders(Map httpHeaders) {
        Set interestingHeaderNames = CollectionUtils2.setOf(new String[]{"content-range", "content-length", "content-type", "accept-ranges", "retry-after", "content-encoding", "etag", "last-modified", "date", "age", "via", "x-cache"});
        ArrayList matchingEntries = new ArrayList<>();

        for (Object o : httpHeaders.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (interestingHeaderNames.contains(((String) entry.getKey()).toLowerCase(Locale.ROOT))) {
                matchingEntries.add(entry);
            }
        }

        String headerLine = CollectionUtils.joinToString(matchingEntries, " ", new JoinFormatter(24), 30);
        return StringUtils.isBlank(headerLine) ? "<none>" : headerLine;
    }

    public static String decodeBuffer(ByteBuffer buffer, int offset, int length) throws InvalidProtocolBufferException {
        // ORing the three values is negative when any of them is negative, so one test rejects a
        // negative offset, a negative length, or offset + length past the limit. Example: limit
        // 10, offset 4, length 7 gives 10 - 4 - 7 = -1, which throws.
        if ((offset | length | ((buffer.limit() - offset) - length)) < 0) {
            Object[] args = new Object[]{Integer.valueOf(buffer.limit()), Integer.valueOf(offset), Integer.valueOf(length)};

            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", args));
        }

        // One char per input byte is always enough: 1-, 2- and 3-byte sequences make one char
        // each, and 4-byte sequences make two. The String is later cut to charPos.
        char[] chars = new char[(length)];
        int charPos = 0;
        int curPos;
        byte b;
        byte c2;
        // Fast path: copies leading ASCII bytes (non-negative as signed bytes) until the first
        // multi-byte lead. Absolute get(int) leaves the buffer position untouched.
        for (curPos = offset; curPos < offset + length && (b = buffer.get(curPos)) >= 0; charPos++) {
            chars[charPos] = (char) b;
            curPos++;
        }
        int byte2;

        while (curPos < offset + length) {
            byte2 = curPos + 1;
            b = buffer.get(curPos);
            if (b >= 0) {
                chars[charPos++] = (char) b;
                while (byte2 < offset + length && (b = buffer.get(byte2)) >= 0) {
                    chars[charPos++] = (char) b;
                    byte2++;
                }
                curPos = byte2;
            } else {
                // Signed lead bytes below -32 take the 2-byte branch and below -16 take the 3-byte
                // branch; the rest take the 4-byte branch. Each branch first checks that its
                // continuation bytes lie inside offset + length and throws a truncated-message
                // error if they do not.
                if (b < -32) {
                    if (byte2 >= offset + length) {
                        throw InvalidProtocolBufferException.truncatedMessage();
                    }
                    curPos += 2;
                    Utf8DecodeUtil.unpack2((byte) b, buffer.get(byte2), chars, charPos);
                    charPos++;
                } else if (b < -16) {
                    if (byte2 >= offset + length - 1) {
                        throw InvalidProtocolBufferException.truncatedMessage();
                    }
                    int curPos1 = curPos + 2;
                    byte c2Skip = buffer.get(byte2);
                    curPos += 3;
                    Utf8DecodeUtil.unpack3((byte) b, c2Skip, buffer.get(curPos1), chars, charPos);
                    charPos++;
                } else {
                    if (byte2 >= offset + length - 2) {
                        throw InvalidProtocolBufferException.truncatedMessage();
                    }
                    c2 = buffer.get(byte2);
                    int curPos3 = curPos + 3;
                    byte c2Skip = buffer.get(curPos + 2);
                    curPos += 4;
                    Utf8DecodeUtil.unpack4((byte) b, c2, c2Skip, buffer.get(curPos3), chars, charPos);
                    charPos++;
                    // A 4-byte sequence decodes to a surrogate pair, so two char slots are used.
                    charPos++;
                }
            }
        }
        return new String(chars, 0, charPos);
    }

    public static int computeRunPenalty(BitMatrix matrix, boolean lineByLine) {
        int primaryDim = lineByLine ? matrix.height : matrix.width;
        int secondaryDim = lineByLine ? matrix.width : matrix.height;
        byte[][] bits = (byte[][]) matrix.bytes;
        int penalty = 0;

        for (int primaryIndex = 0; primaryIndex < primaryDim; ++primaryIndex) {
            int previousColor = -1;
            int runLength = 0; // 初始化runLength

            for (int secondaryIndex = 0; secondaryIndex < secondaryDim; ++secondaryIndex) {
                // Indices are swapped for the column scan, so the same loop serves both
                // directions.
                int currentColor = lineByLine ? bits[primaryIndex][secondaryIndex] : bits[secondaryIndex][primaryIndex];

                if (currentColor == previousColor) {
                    ++runLength;
                } else {
                    if (runLength >= 5) {
                        penalty += runLength - 5 + 3;
                    }
                    previousColor = currentColor;
                    runLength = 1;
                }
            }

            // 检查最后一个运行
            if (runLength >= 5) {
                penalty += runLength - 5 + 3;
            }
        }

        return penalty;
    }

    public static String deviceFingerprint() {
        try {
            // Joins build properties with "|" and hashes the result with SHA-256. The result is 64
            // lowercase hex chars, and it changes when any property changes, for example after a
            // system update alters FINGERPRINT or RELEASE.
            List keyPart = CollectionOps.asList(new String[]{Build.BRAND, Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.PRODUCT, Build.HARDWARE, Build.FINGERPRINT, Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT)});
            String joined = CollectionUtils.joinToString(keyPart, "|", null, 62);
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = joined.getBytes(CharsetHolder.utf8);
            byte[] digest = md.digest(bytes);

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", Byte.valueOf(b)));
            }
            return sb.toString();
        } catch (Throwable error) {
            // Checked exceptions from the digest code leave this method undeclared through
            // sneakyThrow.
            throw sneakyThrow(error);
        }
    }

    // Returns the position of the first key greater than the given one (binary search).
    public static final int firstIndexAfter(KeyedTable table, int key) {
        int[] keys = table.keys;
        // Searches for key + 1 and returns its index if it is present, otherwise the insertion
        // point. Example: keys [1, 3, 5] with key 3 search for 4, end with low = 2, and return 2,
        // the index of 5. With key Integer.MAX_VALUE, the target wraps to MIN_VALUE and the result
        // is 0.
        int target = key + 1;
        // The search length comes from entries, not keys, so keys must be sorted ascending and at
        // least as long as entries.
        int size = table.entries.length;
        int high = size - 1;
        int low = 0;
        int index;
        while (true) {
            if (low > high) {
                index = -low - 1;
                break;
            }
            index = low + high >>> 1;
            int value = keys[index];
            if (value < target) {
                low = index + 1;
                continue;
            }
            if (value <= target) {
                break;
            }
            high = index - 1;
        }
        if (index >= 0) {
            return index;
        }
        return ~index;
    }

    public static String describeSource(PlaybackSource source) {
        if (source == null) {
            return "source=<none>";
        }
        String playerId = source.playerId;
        String itemId = source.itemId;
        int index = source.index;
        int total = source.total;
        int startMs = source.startMs;
        String uri = getUrl(source.uri);
        StringBuilder builder = StringPadder.builderOf("playerId=", playerId, " itemId=", itemId, " index=");
        ObjectUtil.appendFields(builder, index, "/", total, " startMs=");
        return builder.append(startMs).append(" uri=").append(uri).toString();
    }

    public static SteppedSpan step(int step, IntSpan span) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int first = span.first;
        int last = span.last;
        // The new step keeps the magnitude given but takes the sign of the original span, so a
        // descending span stays descending. Example: span step -1 with step 2 gives -2. The
        // endpoints are copied as they are.
        int signedStep = span.step <= 0 ? -step : step;
        return new SteppedSpan(first, last, signedStep);
    }

    public static TextHolder withText(String text) {
        TextHolder holder = new TextHolder();
        holder.text = text;
        return holder;
    }

    public static IntSpan until(int start, int end) {
        // end - 1 would overflow at Integer.MIN_VALUE, so that case returns the shared empty span
        // instead. Example: until(0, 3) gives 0..2 with step 1.
        if (end <= Integer.MIN_VALUE) {
            return IntSpan.EMPTY;
        }
        return new IntSpan(start, end - 1, 1);
    }

    /**
     * The capacity guess is three chars per element plus the brackets. An element that is the
     * collection itself prints as "(this Collection)", which avoids endless recursion through its
     * own toString.
     */
    public static final String rangeToString(Object[] array, int offset, int length, Collection self) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object element = array[offset + i];
            if (element == self) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        return builder.append("]").toString();
    }

    /**
     * Clamps value into [minimum, maximum], and throws when minimum > maximum. Example:
     * coerceIn(15, 0, 10) gives 10. A NaN value fails both comparisons and is returned as NaN.
     */
    public static float coerceIn(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    /**
     * The bounds are read before the emptiness check, but an empty span still throws before they
     * are used.
     */
    public static int coerceIn(int value, IntSpan range) {
        int last = range.last;
        int first = range.first;
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
        }
        if (value < first) {
            return first;
        }
        return value > last ? last : value;
    }

    /**
     * Same clamp for longs; the error message reads the same as in the int and float versions.
     */
    public static long coerceIn(long value, long minimum, long maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException(ObjectUtil.builderOf(maximum, "Cannot coerce value to an empty range: maximum ",
                    " is less than minimum ").append(minimum).append('.').toString());
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    /**
     * Header names may contain only '!' through '~' (0x21–0x7E): no space, control or non-ASCII
     * chars. An empty name goes to failIllegalArgument. Example: "X-Id\n" gives "Unexpected char
     * 0x0a at 4 in header name: X-Id\n".
     */
    public static final void checkName(String name) {
        if (name.length() > 0) {
            int length = name.length();
            int i = 0;
            while (i < length) {
                char c = name.charAt(i);
                if ('!' <= c && c < '\u007f') {
                    i++;
                    continue;
                }
                StringBuilder builder = new StringBuilder("Unexpected char 0x");
                CharUtils.checkRadix(16);
                // Codes below 0x10 are padded to two hex digits, so 0xa prints as "0a".
                String hex = Integer.toString(c, 16);
                String message = builder.append(hex.length() < 2 ? "0".concat(hex) : hex).append(" at ").append(i)
                        .append(" in header name: ").append(name).toString();
                throw new IllegalArgumentException(message);
            }
            return;
        }
        TaskDispatcher.failIllegalArgument("name is empty");
    }

    public static final void checkValue(String value, String name) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c != '\t' && (' ' > c || c >= '\u007f')) {
                StringBuilder builder = new StringBuilder("Unexpected char 0x");
                CharUtils.checkRadix(16);
                String hex = Integer.toString(c, 16);
                // Values of sensitive headers are left out of the message.
                String message = builder.append(hex.length() < 2 ? "0".concat(hex) : hex).append(" at ").append(i)
                        .append(" in ").append(name).append(" value").append(HeaderPolicy.isSensitive(name) ? "" : ": ".concat(value)).toString();
                throw new IllegalArgumentException(message);
            }
        }
    }

    /**
     * Overwrites the file with lastUpdateTime as an 8-byte big-endian long, the byte order
     * DataOutputStream always uses. Try-with-resources closes the stream even when the write
     * fails.
     */
    public static void writeProfileTimestamp(PackageInfo info, File directory) {
        File file = new File(directory, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(file))) {
            stream.writeLong(info.lastUpdateTime);
        } catch (IOException e) {
            // best effort
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // The RuntimeException return type exists only so callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * url for log lines: the query and fragment, which may carry tokens, are replaced by "?..."; a
     * null url gives "null".
     */
    public static String redactUrl(String url) {
        if (url == null) {
            return "null";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query != -1) {
            end = query;
        }
        if (fragment != -1 && fragment < end) {
            end = fragment;
        }
        return end == url.length() ? url : url.substring(0, end) + "?...";
    }
}
