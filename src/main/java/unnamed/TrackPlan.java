package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Seek index from time in microseconds to byte offset. It is filled lazily by reading byte windows
 * from `source` around the requested time.
 */
public final class TrackPlan implements PlaybackClock {
    public final long contentLength;
    public final long durationUs;
    public final long dataStart;
    public final long trackId;
    public final DeferredAction2 source;
    public final TreeMap seekPoints;
    public final LinkedHashSet requestedRanges;

    public TrackPlan(long contentLength, long durationUs, long dataStart, long trackId, ArrayList arrayList, DeferredAction2 source) {
        this.contentLength = contentLength;
        this.durationUs = durationUs;
        this.dataStart = dataStart;
        this.trackId = trackId;
        this.source = source;
        this.seekPoints = new TreeMap<>();
        this.requestedRanges = new LinkedHashSet<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            addSeekPoint((TimedPoint) next);
        }
    }

    // Keeps the smallest offset seen for each timestamp.
    public final void addSeekPoint(TimedPoint point) {
        long timeUs = point.timeUs;
        long offset = point.offset;
        // Points outside 0..durationUs or 0..contentLength (upper bounds exclusive) are dropped
        // silently.
        if (0L <= timeUs && timeUs < this.durationUs && 0L <= offset && offset < this.contentLength) {
            Long existing = (Long) this.seekPoints.get(timeUs);
            if (existing != null && offset >= existing) {
                return;
            }
            this.seekPoints.put(point.timeUs, offset);
        }
    }

    public final boolean hasNearbySeekPoint(long timeUs) {
        Map.Entry entry = this.seekPoints.floorEntry(timeUs);
        if (entry == null) {
            return false;
        }
        // Only a point at or before timeUs counts, and it must be at most 8,000,000 µs earlier.
        return timeUs - ((Number) entry.getKey()).longValue() <= 8000000L;
    }

    /**
     * Runs up to four rounds: estimate an offset, read a window there, add any points found. It
     * stops early once a nearby point exists or a round finds nothing.
     */
    public final void indexAround(long timeUs) {
        if (hasNearbySeekPoint(timeUs)) {
            return;
        }
        for (int attempt = 0; attempt < 4; attempt++) {
            Map.Entry entry = this.seekPoints.floorEntry(timeUs);
            // The map must not be empty here. With no point at or before timeUs, the earliest
            // point becomes the lower anchor.
            if (entry == null) {
                entry = this.seekPoints.firstEntry();
            }
            Map.Entry entry2 = this.seekPoints.ceilingEntry(timeUs);
            Long ceilingKey;
            long upperTime;
            // Without a later point, the upper anchor is durationUs at contentLength.
            if (entry2 != null && (ceilingKey = (Long) entry2.getKey()) != null) {
                upperTime = ceilingKey;
            } else {
                upperTime = this.durationUs;
            }
            long contentLength = this.contentLength;
            Long ceilingValue;
            long upperOffset;
            if (entry2 != null && (ceilingValue = (Long) entry2.getValue()) != null) {
                upperOffset = ceilingValue;
            } else {
                upperOffset = contentLength;
            }
            long estimate;
            if (upperTime > ((Number) entry.getKey()).longValue()
                    && upperOffset > ((Number) entry.getValue()).longValue()) {
                // Interpolate the byte offset linearly between the surrounding seek points.
                double elapsed = timeUs - ((Number) entry.getKey()).longValue();
                // Example: anchors (10,000,000 µs, 1,000,000) and (20,000,000 µs, 3,000,000) with
                // timeUs 15,000,000 give fraction 0.5 and estimate 2,000,000. The fraction is held
                // to 0..1 and the result to dataStart..contentLength - 1.
                double fraction = elapsed / (upperTime - ((Number) entry.getKey()).longValue());
                double bound = 0.0;
                if (!(fraction < 0.0)) {
                    bound = 1.0;
                    if (fraction > 1.0) {
                        fraction = bound;
                    }
                } else {
                    fraction = bound;
                }
                long floorOffset = ((Number) entry.getValue()).longValue();
                estimate = MediaUtils.coerceInLong(floorOffset + (long) ((upperOffset - ((Number) entry.getValue()).longValue()) * fraction), this.dataStart, contentLength - 1L);
            } else {
                // If the upper anchor is not past the lower one in both time and offset, the lower
                // offset is used as is.
                estimate = ((Number) entry.getValue()).longValue();
            }
            // Probe a 3 MiB window around the estimate first, then once more with 8 MiB.
            int windowSize = 3145728;
            List points;
            while (true) {
                long size = windowSize;
                // The window is centred on the estimate, moved up to dataStart and cut at
                // contentLength. A 3 MiB window around 2,000,000 starts at 427,136.
                long start = estimate - size / 2L;
                long dataStart = this.dataStart;
                if (start < dataStart) {
                    start = dataStart;
                }
                int length = (int) Math.min(size, contentLength - start);
                points = EmptyList2.INSTANCE;
                if (length <= 0) {
                    break;
                }
                ProbeRange range = new ProbeRange(start, length);
                // requestedRanges keeps every window ever tried and is never cleared here, so an
                // identical window is never read twice. A repeat moves on to 8 MiB, or ends the
                // round if already at 8 MiB.
                if (!this.requestedRanges.add(range)) {
                    if (windowSize == 8388608) {
                        break;
                    }
                } else {
                    Object result;
                    try {
                        // A thrown error, a ResultFailure or a null read each end the round with
                        // no points.
                        result = this.source.readRange(start, length);
                    } catch (Throwable e) {
                        result = new ResultFailure(e);
                    }
                    if (result instanceof ResultFailure) {
                        result = null;
                    }
                    byte[] bArr = (byte[]) result;
                    if (bArr == null) {
                        break;
                    }
                    ArrayList listReadClusterPoints = MiscHelper.readClusterPoints(bArr, start, this.trackId, this.contentLength, this.durationUs);
                    if (!listReadClusterPoints.isEmpty()) {
                        points = listReadClusterPoints;
                        break;
                    }
                    if (windowSize == 8388608) {
                        break;
                    }
                }
                windowSize = 8388608;
            }
            // A round that yields no points ends the search instead of retrying.
            if (points.isEmpty()) {
                return;
            }
            Iterator it = points.iterator();
            while (it.hasNext()) {
                addSeekPoint((TimedPoint) it.next());
            }
            if (hasNearbySeekPoint(timeUs)) {
                return;
            }
        }
    }

    @Override
    public final boolean isPaused() {
        return true;
    }

    @Override
    public final synchronized SeekPointPair sampleAt(long timeUs) {
        // timeUs is clamped to 0..durationUs - 1, or to 0 when durationUs is 0 or less.
        long last = this.durationUs - 1L;
        long clamped = MediaUtils.coerceInLong(timeUs, 0L, last < 0L ? 0L : last);
        indexAround(clamped);
        Map.Entry entry = this.seekPoints.floorEntry(clamped);
        if (entry == null) {
            entry = this.seekPoints.firstEntry();
        }
        Map.Entry entry2 = this.seekPoints.ceilingEntry(clamped);
        SeekPosition first = new SeekPosition(((Number) entry.getKey()).longValue(), ((Number) entry.getValue()).longValue());
        // The lower point is returned twice in four cases: it lies after the clamped time, no
        // point follows, areEqual holds for the two keys, or the next offset is not larger. Otherwise
        // the pair brackets the time.
        if (((Number) entry.getKey()).longValue() > clamped || entry2 == null || Intrinsics.areEqual(entry2.getKey(), entry.getKey()) || ((Number) entry2.getValue()).longValue() <= ((Number) entry.getValue()).longValue()) {
            return new SeekPointPair(first, first);
        }
        return new SeekPointPair(first, new SeekPosition(((Number) entry2.getKey()).longValue(), ((Number) entry2.getValue()).longValue()));
    }

    @Override
    public final long position() {
        return this.durationUs;
    }
}
