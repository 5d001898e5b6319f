/*
 * Combines several unrelated roles in one class: a static forward scanner that searches a
 * PositionInput for a 4-byte marker, validates each candidate and reports a ScanResult; helpers
 * that decide why a scan stopped; a toast helper; and instance methods that store, wrap, write and
 * read ByteBuffer or raw byte data. The scan keeps its counters in LongRef and IntHolder holders
 * and a rejection map, so buildResult can snapshot them at any moment, both for periodic progress
 * and for the final outcome. Instances differ only by kind, which toString and writeValue switch
 * on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * One instance serves every implemented interface; most methods ignore kind, and the two that
 * switch on it send every unlisted value to their default branch.
 */
public class ByteBufferCodec implements Codec, Decoder2, Encoder, Transcoder, Transformer2, TimeConverter, Writer, Processor, Sink, Source, Pool, Closeable2 {
    public static final ByteBufferCodec MODE_ONE = new ByteBufferCodec(1);

    public static final ByteBufferCodec MODE_TWO = new ByteBufferCodec(2);

    public static final ByteBufferCodec MODE_THREE = new ByteBufferCodec(3);

    public static final ByteBufferCodec MODE_FOUR = new ByteBufferCodec(4);

    public static final ByteBufferCodec MODE_FIVE = new ByteBufferCodec(5);

    public static final ByteBufferCodec MODE_SIX = new ByteBufferCodec(6);

    public static final ByteBufferCodec MODE_SIX_ALT = new ByteBufferCodec(6);

    public static final ByteBufferCodec MODE_EIGHT = new ByteBufferCodec(8);

    public static final ByteBufferCodec MODE_TEN = new ByteBufferCodec(10);

    public static final ByteBufferCodec MODE_ELEVEN = new ByteBufferCodec(11);

    public static final ByteBufferCodec MODE_TWELVE = new ByteBufferCodec(12);

    public static final ByteBufferCodec MODE_THIRTEEN = new ByteBufferCodec(13);

    public static final ByteBufferCodec MODE_FOURTEEN = new ByteBufferCodec(14);

    /**
     * Set once at construction; toString returns "{}" only for 4, and writeValue takes its
     * single-byte path only for 27.
     */
    public final int kind;

    public ByteBufferCodec() {
        // The no-argument form always uses kind 16, which falls into the default branch of both
        // switches.
        kind = 16;
        new Rect();
        new Rect();
    }

    public ByteBufferCodec(int kind) {
        this.kind = kind;
    }

    /**
     * The cancel callback is tested before the thread's interrupt flag, so when both hold, the
     * reason is canceled. Thread.isInterrupted does not clear the flag, so later checks still see
     * it.
     */
    public static void checkCancelled(CancelSignal cancelled) throws ErrorCodeIOException {
        if ((Boolean) cancelled.invoke()) {
            throw new ErrorCodeIOException(ScanOutcome.canceled);
        }
        if (Thread.currentThread().isInterrupted()) {
            throw new ErrorCodeIOException(ScanOutcome.interrupted);
        }
    }

    /** Maps a failure to the stop reason found along its cause chain. */
    public static ScanOutcome classifyFailure(IOException e, boolean cancelled) {
        Throwable current = e;
        boolean interrupted = Thread.currentThread().isInterrupted();
        // The caller's cancel flag and the thread's interrupt state outrank anything in the
        // exception chain.
        if (cancelled) {
            return ScanOutcome.canceled;
        }
        if (interrupted) {
            return ScanOutcome.interrupted;
        }
        // An identity set ends the walk if a cause chain loops back on itself.
        Set seen = Collections.newSetFromMap(new IdentityHashMap<>());
        ScanOutcome found = null;
        while (current != null && seen.add(current)) {
            // SocketTimeoutException is a subclass of InterruptedIOException, so it is tested
            // first to report a timeout as io_error rather than interrupted. Example: an
            // IOException caused by ErrorCodeIOException(canceled), itself caused by an
            // InterruptedIOException, gives canceled.
            if (current instanceof SocketTimeoutException) {
                return ScanOutcome.io_error;
            }
            // A later, deeper ErrorCodeIOException overwrites an earlier one, so the innermost reason
            // wins. A plain InterruptedIOException counts only if no reason has been found yet.
            if (current instanceof ErrorCodeIOException) {
                found = ((ErrorCodeIOException) current).errorCode;
            } else if (current instanceof InterruptedIOException && found == null) {
                found = ScanOutcome.interrupted;
            }
            current = current.getCause();
        }
        // A chain with no recognised exception, such as a plain IOException, is reported as
        // io_error.
        if (found == null) {
            return ScanOutcome.io_error;
        }
        return found;
    }

    /**
     * Reads the input forward looking for the 4-byte marker 1F 43 B6 75 and validates each
     * candidate found after the start position.
     */
    public static ScanResult scan(PositionInput input, CancelSignal cancelFlag, Function1 onProgress,
            ResultCallback onResult) throws IOException {
        ClockFunction clock = ClockFunction.DEFAULT;
        // Only markers after this starting position count; one found at or before it is rejected
        // as not_forward.
        long position = input.getPosition();
        long length = input.length();
        // 131075 is 2 × 65536 + 3: room for a kept tail shorter than 65536 bytes plus one full
        // 65536-byte read.
        byte[] buffer = new byte[131075];
        LongRef bytesRead = new LongRef();
        LongRef zeroBytes = new LongRef();
        LongRef candidates = new LongRef();
        LinkedHashMap rejections = new LinkedHashMap<>();
        ArrayList samples = new ArrayList<>();
        // Holds the first 32 bytes read from the input, reported as headText in every result.
        byte[] head = new byte[32];
        IntHolder headSize = new IntHolder();
        // Progress is reported once the clock has advanced at least 3000000000 of its units past
        // this value.
        long lastReport = ((Number) clock.invoke()).longValue();
        // Input offset of buffer[0]; it grows as scanned bytes are discarded, so bufferStart +
        // index maps a slot back to its input position.
        long bufferStart = position;
        // Offset of a candidate kept at the front of the buffer while more data is read; it stops
        // that candidate from being counted twice when the buffer is scanned again.
        Long pendingCandidate = null;
        // Once set, the loop scans the data left in the buffer one more time and then returns a
        // result with this reason.
        ScanOutcome stopReason = null;
        int filled = 0;
        try {
            while (true) {
                checkCancelled(cancelFlag);
                int index = 0;
                // set when a candidate needs more data before it can be judged
                boolean waitForMore = false;
                // Stops 4 bytes before the end because the marker is compared as 4 consecutive
                // bytes.
                for (; index <= filled - 4; index++) {
                    // Checks for cancellation every 4096 positions, so a long buffer scan still
                    // reacts quickly.
                    if ((index & 0xfff) == 0) {
                        checkCancelled(cancelFlag);
                    }
                    if (buffer[index] != 31 || buffer[index + 1] != 67 || buffer[index + 2] != -74
                            || buffer[index + 3] != 117) {
                        continue;
                    }
                    long offset = bufferStart + index;
                    if (pendingCandidate == null || pendingCandidate.longValue() != offset) {
                        candidates.value += 1L;
                    }
                    if (offset <= position) {
                        recordRejection(rejections, samples, "not_forward", offset);
                    } else {
                        // Validation sees at most 65536 bytes from the marker, fewer if the buffer
                        // does not hold them yet.
                        int end = Math.min(filled, index + 65536);
                        CandidateCheck check = CandidateValidator.validate(bufferStart, length, buffer, index, end);
                        if (check.match != null) {
                            checkCancelled(cancelFlag);
                            ScanResult result = buildResult(bytesRead, zeroBytes, candidates, rejections, position, head,
                                    headSize, samples, ScanOutcome.recovered, offset);
                            onResult.invoke(result);
                            return result;
                        }
                        // A candidate waits for more data only while reading can go on and fewer
                        // than 65536 bytes follow it; otherwise it is rejected.
                        if (check.needsMoreData && stopReason == null && filled - index < 65536) {
                            pendingCandidate = offset;
                            waitForMore = true;
                            break;
                        }
                        // Without an explicit reason, truncated_candidate is used after the input
                        // stopped, otherwise validation_window.
                        String reason = check.rejectReason;
                        if (reason == null) {
                            if (stopReason != null) {
                                reason = "truncated_candidate";
                            } else {
                                reason = "validation_window";
                            }
                        }
                        recordRejection(rejections, samples, reason, offset);
                    }
                    // Reached for every candidate that is not kept, so a stale pending offset
                    // never suppresses counting a later one.
                    pendingCandidate = null;
                }
                if (!waitForMore) {
                    index = -1;
                }
                // Checked after the scan, so bytes read just before the input stopped are still
                // searched.
                if (stopReason != null) {
                    ScanResult result = buildResult(bytesRead, zeroBytes, candidates, rejections, position, head,
                            headSize, samples, stopReason, null);
                    onResult.invoke(result);
                    return result;
                }
                // keep the last bytes, which may hold the start of a marker
                if (index < 0) {
                    // Keeps the last 3 bytes, which may start a marker split across reads.
                    // Example: filled = 100 with no pending candidate moves bytes 97–99 to 0–2,
                    // adds 97 to bufferStart and leaves filled = 3.
                    index = filled - 3;
                    if (index < 0) {
                        index = 0;
                    }
                }
                // With a pending candidate, the buffer shifts so that candidate starts at index 0.
                if (index > 0) {
                    ArrayUtil.copyInto(buffer, buffer, 0, index, filled);
                    bufferStart += (long) index;
                    filled -= index;
                }
                long remaining;
                // A length of -1 means the size is unknown, so reading continues until the input
                // reports its end.
                if (length == -1L) {
                    remaining = Long.MAX_VALUE;
                } else {
                    remaining = length - input.getPosition();
                    if (remaining < 0L) {
                        remaining = 0L;
                    }
                }
                // At the known end the loop runs once more to scan what is buffered, then returns
                // input_boundary.
                if (remaining == 0L) {
                    stopReason = ScanOutcome.input_boundary;
                    continue;
                }
                long space = 131075 - filled;
                // Example: remaining 1000 and filled 3 give space 131072 and toRead 1000.
                int toRead = (int) Math.min(65536L, Math.min(remaining, space));
                // Reached when the buffer has no free space; the scan ends as no_progress.
                if (toRead <= 0) {
                    ScanResult result = buildResult(bytesRead, zeroBytes, candidates, rejections, position, head,
                            headSize, samples, ScanOutcome.no_progress, null);
                    onResult.invoke(result);
                    return result;
                }
                checkCancelled(cancelFlag);
                int read = input.read(buffer, filled, toRead);
                // -1 and 0 do not end the loop at once; they set a stop reason so the buffer is
                // scanned one final time.
                if (read == -1) {
                    stopReason = ScanOutcome.end_of_input;
                } else if (read == 0) {
                    stopReason = ScanOutcome.no_progress;
                } else {
                    // Only the first 32 bytes of the whole input go into head; once headSize
                    // reaches 32, later reads copy nothing.
                    int headCopy = Math.min(read, 32 - headSize.value);
                    if (headCopy > 0) {
                        ArrayUtil.copyInto(buffer, head, headSize.value, filled, filled + headCopy);
                        headSize.value += headCopy;
                    }
                    bytesRead.value += (long) read;
                    int newFilled = read + filled;
                    // Counts zero bytes only in the newly read range, from the old filled up to
                    // newFilled.
                    for (; filled < newFilled; filled++) {
                        if (buffer[filled] == 0) {
                            zeroBytes.value += 1L;
                        }
                    }
                    filled = newFilled;
                }
                checkCancelled(cancelFlag);
                long now = ((Number) clock.invoke()).longValue();
                // Progress results carry a null stop reason and a null candidate offset, which
                // marks them as interim.
                if (now - lastReport >= 3000000000L) {
                    onProgress.invoke(buildResult(bytesRead, zeroBytes, candidates, rejections, position, head,
                            headSize, samples, null, null));
                    lastReport = now;
                }
            }
        } catch (IOException e) {
            // Any IOException still produces a final result, with its stop reason from
            // classifyFailure, before it is rethrown to the caller.
            onResult.invoke(buildResult(bytesRead, zeroBytes, candidates, rejections, position, head, headSize,
                    samples, classifyFailure(e, (Boolean) cancelFlag.invoke()), null));
            throw e;
        }
    }

    /**
     * Counts rejections per reason in first-seen order; only the first 8 rejections of a scan are
     * kept as "offset:reason" samples.
     */
    public static final void recordRejection(LinkedHashMap rejections, ArrayList samples, String reason, long offset) {
        Long count = (Long) rejections.get(reason);
        rejections.put(reason, (count != null ? count.longValue() : 0L) + 1L);
        if (samples.size() < 8) {
            samples.add(offset + ":" + reason);
        }
    }

    /**
     * Called for progress, for success and for every stop, so it only reads the holders and never
     * changes them.
     */
    public static final ScanResult buildResult(LongRef bytesRead, LongRef zeroBytes, LongRef candidates,
            LinkedHashMap rejections, long position, byte[] head, IntHolder headSize, ArrayList samples,
            ScanOutcome stopReason, Long candidateOffset) {
        long total = bytesRead.value;
        long zeros = zeroBytes.value;
        long candidateCount = candidates.value;
        int size = rejections.size();
        Map rejectionCounts;
        // The rejection map is copied (empty, singleton or a new LinkedHashMap), so the result
        // stays fixed while the scan keeps updating its own map.
        if (size != 0) {
            if (size != 1) {
                rejectionCounts = new LinkedHashMap<>(rejections);
            } else {
                Map.Entry entry = (Map.Entry) rejections.entrySet().iterator().next();
                rejectionCounts = Collections.singletonMap(entry.getKey(), entry.getValue());
            }
        } else {
            rejectionCounts = Collections.emptyMap();
        }
        // Position reached: the start plus every byte read, for example 1000 + 4096 = 5096.
        long end = position + bytesRead.value;
        int headCount = headSize.value;
        // A negative head size is rejected through TaskDispatcher.failIllegalArgument instead of
        // producing a result.
        if (headCount >= 0) {
            // the first headCount bytes of head as a list
            Iterable headBytes = EmptyList2.INSTANCE;
            // A headCount at or above head.length takes all of head; otherwise only the first
            // headCount bytes, so 5 yields head[0] to head[4].
            if (headCount != 0) {
                if (headCount >= head.length) {
                    if (head.length != 0) {
                        if (head.length != 1) {
                            ArrayList all = new ArrayList<>(head.length);
                            headBytes = all;
                            for (int i = 0; i < head.length; i++) {
                                all.add(Byte.valueOf(head[i]));
                            }
                        } else {
                            headBytes = Collections.singletonList(head[0]);
                        }
                    }
                } else if (headCount != 1) {
                    ArrayList taken = new ArrayList<>(headCount);
                    headBytes = taken;
                    int count = 0;
                    for (int i = 0; i < head.length; i++) {
                        taken.add(Byte.valueOf(head[i]));
                        count++;
                        if (count == headCount) {
                            break;
                        }
                    }
                } else {
                    headBytes = Collections.singletonList(head[0]);
                }
            }
            // The selected bytes become text through CollectionUtils.joinToString with an empty
            // separator.
            String headText = CollectionUtils.joinToString(headBytes, "", new LambdaDispatcher(21), 30);
            List sampleList = CollectionUtils.toList(samples);
            return new ScanResult(candidateOffset, total, zeros, candidateCount, rejectionCounts, stopReason, end,
                    headText, sampleList);
        }
        // Only reached with a negative head size; the null return follows that call.
        TaskDispatcher.failIllegalArgument("Requested element count " + headCount + " is less than zero.");
        return null;
    }

    public static void showToast(Context context, CharSequence text) {
        // API levels above 22 use the standard toast; duration 0 is Toast.LENGTH_SHORT.
        if (Build.VERSION.SDK_INT > 22) {
            Toast.makeText(context, text, 0).show();
            return;
        }
        // older versions get a custom rounded toast view
        Context applicationContext = context.getApplicationContext();
        // Paddings and corner radius are given in dp and scaled by density; at density 2, the
        // horizontal padding of 24 becomes 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        int horizontalPadding = (int) (24.0F * density);
        int verticalPadding = (int) (14.0F * density);
        TextView view = new TextView(context);
        view.setText(text);
        // -1 is opaque white as an ARGB int; gravity 17 centres the text.
        view.setTextColor(-1);
        view.setTextSize(16.0F);
        view.setGravity(17);
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.argb(230, 45, 45, 48));
        drawable.setCornerRadius(12.0F * density);
        view.setBackground(drawable);
        // The toast is built on the application context, while the view uses the given context.
        Toast toast = new Toast(applicationContext);
        toast.setDuration(0);
        toast.setView(view);
        // 81 is bottom with horizontal centring; the toast sits 64 dp above the bottom edge.
        toast.setGravity(81, 0, (int) (64.0F * density));
        toast.show();
    }

    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public long scale(long value) {
        return value;
    }

    @Override
    public boolean encode(Object data, File file, LoadOptions options) {
        ByteBuffer buffer = (ByteBuffer) data;
        try {
            // Failure is reported by returning false; it is logged only when debug logging (level
            // 3) is enabled for the ByteBufferEncoder tag.
            BufferFiles.writeToFile(buffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public TimeSeriesIndex decode(byte[] bytes, int offset, int length) {
        // Delegates to TextDecoders.decodeAll, passing this instance together with the byte range.
        return TextDecoders.decodeAll(this, bytes, offset, length);
    }

    @Override
    public void decodeInto(byte[] bytes, int offset, int length, DecodeCallback target, DecodeOptions callback) {
    }

    @Override
    public long nowNanos() {
        // Derived from the millisecond wall clock, so values step in whole milliseconds: 1500 ms
        // becomes 1,500,000,000 ns.
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }

    @Override
    public Object wrap(byte[] bytes) {
        // ByteBuffer.wrap shares the given array, so later changes to bytes show through the
        // buffer.
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public void release() {}

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public DataResource transform(DataResource resource, LoadOptions options) {
        return resource;
    }

    @Override
    public void reset() {}

    @Override
    public String fileNameFor(long value) {
        // Every value maps to the same name.
        return "log";
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return "{}";
            default:
                return super.toString();
        }
    }

    @Override
    public int writeValue(ReadableBuffer sink, int length, Object value, int offset) {
        // Kind 27 ignores value, length and offset and returns the single byte read from sink.
        // Every other kind fills value from offset and returns offset + length, the next free
        // index, so offset 10 with length 5 returns 15.
        switch (kind) {
            case 27:
                {
                    Void ignored = (Void) value;
                    return sink.readByte();
                }
            default:
                sink.readInto((byte[]) value, offset, length);
                return offset + length;
        }
    }

    @Override
    public void schedule(ScheduledItem item, long time) {}
}
