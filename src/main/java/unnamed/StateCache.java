package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The figures of a bandwidth estimate: the last network type seen, the country it is in, the
 * current estimate in bits per second, the time and bytes since the last report and the window
 * of samples (items, index, start, end). A network type change resets the samples and reports the
 * new estimate to sink.
 */
public final class StateCache {
    public final Context context;
    public final Object sink;
    public int lastState;
    public boolean forced;
    public String countryCode;
    public long current;
    public long startedAt;
    public long lastTime;
    public long accumulated;
    public long pendingBytes;
    public long pendingCount;
    public final ArrayList items = new ArrayList();
    public int index = -1;
    public int start;
    public int end;
    public long reportedElapsedMs;
    public long reportedBytes;
    public long reportedBitrate;

    public StateCache(Context context, Object sink) {
        this.context = context;
        this.sink = sink;
    }

    /** The estimate to start from on a network type before any sample: slower links start lower. */
    public long resolveState(int networkType) {
        switch (networkType) {
            case 3:
                return 200_000L;
            case 4:
                return 1_000_000L;
            case 6:
                return 500_000L;
            default:
                return 2_000_000L;
        }
    }

    public void report(int elapsedMs, long bytes, long bitrate) {
        this.reportedElapsedMs = elapsedMs;
        this.reportedBytes = bytes;
        this.reportedBitrate = bitrate;
    }
}
