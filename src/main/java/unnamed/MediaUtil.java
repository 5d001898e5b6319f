package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Media helpers shared by the extractors.
 */
public final class MediaUtil {
    /** Device, model, maker and SDK level, e.g. "walleye, Pixel 2, Google, 28", for log lines. */
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private MediaUtil() {
    }

    /** Posts runnable to handler unless its looper is gone; returns whether it was posted. */
    public static boolean post(Handler handler, Runnable runnable) {
        if (!handler.getLooper().getThread().isAlive()) {
            return false;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
            return true;
        }
        return handler.post(runnable);
    }

    /** Milliseconds to microseconds; -9223372036854775807 (unknown) stays as it is. */
    public static long msToUs(long timeMs) {
        return timeMs == EnginePlayer.TIME_UNSET ? timeMs : timeMs * 1000;
    }

    /** Microseconds to milliseconds; -9223372036854775807 (unknown) stays as it is. */
    public static long usToMs(long timeUs) {
        return timeUs == EnginePlayer.TIME_UNSET ? timeUs : timeUs / 1000;
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * The index of the last element of the sorted array below value (or equal to it when
     * inclusive), 0 when there is none.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            // Equal elements: go to the first of them, then one before it unless inclusive.
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        return Math.max(0, index);
    }

    /**
     * The codec data of an Opus track: the identification header, then its pre-skip and the
     * 80 ms seek pre-roll, each in nanoseconds as an 8-byte little-endian value.
     */
    public static ArrayList buildAudioChunks(byte[] header) {
        long preSkipSamples = ((header[11] & 0xFF) << 8) | (header[10] & 0xFF);
        ArrayList chunks = new ArrayList(3);
        chunks.add(header);
        chunks.add(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(preSkipSamples * 1000000000L / 48000).array());
        chunks.add(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(80000000L).array());
        return chunks;
    }

    /**
     * The length in microseconds of an Opus packet with TOC byte toc, followed by secondByte: the
     * frame count (1, 2, or secondByte's low 6 bits) times the frame length of the TOC's config.
     */
    public static long opusPacketDuration(byte toc, byte secondByte) {
        int frames;
        switch (toc & 3) {
            case 0:
                frames = 1;
                break;
            case 3:
                frames = secondByte & 0x3F;
                break;
            default:
                frames = 2;
                break;
        }
        int config = (toc & 0xFF) >> 3;
        long frameUs;
        if (config >= 16) {
            frameUs = 2500L << (config & 3);
        } else if (config >= 12) {
            frameUs = (config & 1) == 0 ? 10000 : 20000;
        } else {
            int length = config & 3;
            frameUs = length == 3 ? 60000 : 10000L << length;
        }
        return frames * frameUs;
    }
}
