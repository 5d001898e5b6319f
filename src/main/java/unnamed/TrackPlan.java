/*
 * Keeps a sorted map of seek points from time in microseconds to byte offset for one track of a
 * Matroska-style file. The map is seeded from the constructor's list and grown on demand. sampleAt
 * clamps the requested time and lets indexAround fill gaps. indexAround reads byte windows from
 * source near an interpolated offset, scans them for clusters that open with a keyframe of
 * trackId, and adds those points. sampleAt then returns the points that bracket the time.
 * requestedRanges stops any window from being read twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class TrackPlan implements PlaybackClock {
    public final long contentLength;
    public final long durationUs;
    public final long dataStart;
    public final long trackId;
    public final DeferredAction2 source;
    /**
     * Maps time in microseconds to byte offset. addSeekPoint admits only 0 <= time < durationUs
     * and 0 <= offset < contentLength.
     */
    public final TreeMap seekPoints;
    /**
     * Every probe window already tried; add returning false means this exact window was requested
     * before.
     */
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
            addSeekPoint((SeekPoint) next);
        }
    }

    // Keeps the smallest offset seen for each timestamp.
    public final void addSeekPoint(SeekPoint point) {
        long timeUs = point.timeUs;
        long offset = point.position;
        // Points outside the media are dropped silently; for example, a time equal to durationUs
        // is rejected.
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
        // Only a point at or before timeUs counts, and it must be within 8,000,000 µs. A point at
        // 10 s covers 18 s but not 18.000001 s.
        return timeUs - ((Number) entry.getKey()).longValue() <= 8000000L;
    }

    public final void indexAround(long timeUs) {
        if (hasNearbySeekPoint(timeUs)) {
            return;
        }
        // Up to four rounds. Each round can add points that narrow the next interpolation, and the
        // method stops as soon as a nearby point exists.
        for (int attempt = 0; attempt < 4; attempt++) {
            Map.Entry entry = this.seekPoints.floorEntry(timeUs);
            if (entry == null) {
                // When no point lies at or before timeUs, the earliest point is the lower bound,
                // and the fraction below comes out negative and is clamped to 0.
                entry = this.seekPoints.firstEntry();
            }
            Map.Entry entry2 = this.seekPoints.ceilingEntry(timeUs);
            Long ceilingKey;
            long upperTime;
            if (entry2 != null && (ceilingKey = (Long) entry2.getKey()) != null) {
                upperTime = ceilingKey;
            } else {
                // With no later point, the upper bound becomes the end of the media: durationUs
                // and contentLength.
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
            // Interpolates only when both upper bounds lie strictly above the lower point;
            // otherwise the estimate is the lower point's offset.
            if (upperTime > ((Number) entry.getKey()).longValue()
                    && upperOffset > ((Number) entry.getValue()).longValue()) {
                // Interpolate the byte offset linearly between the surrounding seek points.
                double elapsed = timeUs - ((Number) entry.getKey()).longValue();
                // Example: with points at (0 µs, 1000) and (100,000,000 µs, 101,000), a timeUs of
                // 25,000,000 gives fraction 0.25. The estimate is then 1000 + 25,000 = 26,000,
                // clamped into dataStart to contentLength - 1.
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
                estimate = MediaUtils.coerceIn(floorOffset + (long) ((upperOffset - ((Number) entry.getValue()).longValue()) * fraction), this.dataStart, contentLength - 1L);
            } else {
                estimate = ((Number) entry.getValue()).longValue();
            }
            // Probe a 3 MiB window around the estimate first, then once more with 8 MiB.
            int windowSize = 3145728;
            List points;
            while (true) {
                long size = windowSize;
                // The window is centred on the estimate but starts no earlier than dataStart. An
                // estimate of 1,000,000 with 3 MiB gives a start of -572,864, raised to dataStart.
                long start = estimate - size / 2L;
                long dataStart = this.dataStart;
                if (start < dataStart) {
                    start = dataStart;
                }
                // The length is trimmed so the window ends at contentLength.
                int length = (int) Math.min(size, contentLength - start);
                points = EmptyList2.INSTANCE;
                // A start at or past contentLength leaves no bytes to read, and the round ends
                // with no points.
                if (length <= 0) {
                    break;
                }
                ProbeRange range = new ProbeRange(start, length);
                // A repeated 3 MiB window is skipped, and the loop goes on to the 8 MiB try. A
                // repeated 8 MiB window ends the round.
                if (!this.requestedRanges.add(range)) {
                    if (windowSize == 8388608) {
                        break;
                    }
                } else {
                    Object result;
                    try {
                        // A thrown error and a ResultFailure result both become null below.
                        result = this.source.readRange(start, length);
                    } catch (Throwable e) {
                        result = new ResultFailure(e);
                    }
                    if (result instanceof ResultFailure) {
                        result = null;
                    }
                    byte[] bArr = (byte[]) result;
                    if (bArr == null) {
                        // Unreadable data ends the round with no points, which stops indexAround
                        // entirely.
                        break;
                    }
                    ArrayList listReadClusterPoints = readClusterPoints(bArr, start, this.trackId, this.contentLength, this.durationUs);
                    if (!listReadClusterPoints.isEmpty()) {
                        points = listReadClusterPoints;
                        break;
                    }
                    if (windowSize == 8388608) {
                        break;
                    }
                }
                // Reached only after the 3 MiB try, so each round reads at most two windows.
                windowSize = 8388608;
            }
            // A round that finds nothing ends all remaining rounds.
            if (points.isEmpty()) {
                return;
            }
            Iterator it = points.iterator();
            while (it.hasNext()) {
                addSeekPoint((SeekPoint) it.next());
            }
            // New points can still lie more than 8 s before timeUs. The next round then
            // interpolates between tighter bounds.
            if (hasNearbySeekPoint(timeUs)) {
                return;
            }
        }
    }

    @Override
    public final boolean isPaused() {
        // Always true.
        return true;
    }

    /**
     * Synchronized, so indexAround and the map changes it makes run for one caller at a time.
     */
    @Override
    public final synchronized ObjectPair sampleAt(long timeUs) {
        long last = this.durationUs - 1L;
        // Clamps into 0 to durationUs - 1, or to 0 when durationUs is not positive. With
        // durationUs 60,000,000, a request for 70,000,000 becomes 59,999,999.
        long clamped = MediaUtils.coerceIn(timeUs, 0L, last < 0L ? 0L : last);
        indexAround(clamped);
        Map.Entry entry = this.seekPoints.floorEntry(clamped);
        if (entry == null) {
            entry = this.seekPoints.firstEntry();
        }
        Map.Entry entry2 = this.seekPoints.ceilingEntry(clamped);
        SeekPoint first = new SeekPoint(((Number) entry.getKey()).longValue(), ((Number) entry.getValue()).longValue());
        // The lower point is returned twice in four cases: it lies after the clamped time, no
        // point follows, areEqual holds for the two keys, or the next offset is not larger. Otherwise
        // the pair brackets the time.
        if (((Number) entry.getKey()).longValue() > clamped || entry2 == null || Intrinsics.areEqual(entry2.getKey(), entry.getKey()) || ((Number) entry2.getValue()).longValue() <= ((Number) entry.getValue()).longValue()) {
            return new ObjectPair(first, first);
        }
        return new ObjectPair(first, new SeekPoint(((Number) entry2.getKey()).longValue(), ((Number) entry2.getValue()).longValue()));
    }

    @Override
    public final long position() {
        // Returns the total duration, not a playback position.
        return this.durationUs;
    }

    /**
     * The clusters in bytes (read at offset start) that begin with a keyframe of trackId, as seek
     * points: the cluster's timecode (taken as milliseconds, the default timecode scale) and the
     * cluster's offset. Clusters whose time or offset lies outside the media are left out.
     */
    private static ArrayList readClusterPoints(byte[] bytes, long start, long trackId, long contentLength,
            long durationUs) {
        ArrayList points = new ArrayList<>();
        int length = bytes.length;
        // Every byte offset is tried as a cluster start, so chance matches inside other data
        // occur; the checks below filter them out.
        for (int i = 0; i + 4 <= length; i++) {
            // Cluster element id 1F 43 B6 75.
            if ((bytes[i] & 0xFF) != 0x1F || (bytes[i + 1] & 0xFF) != 0x43 || (bytes[i + 2] & 0xFF) != 0xB6
                    || (bytes[i + 3] & 0xFF) != 0x75) {
                continue;
            }
            int position = i + 4;
            int sizeLength = vintLength(bytes, position);
            position += sizeLength;
            // The cluster's Timecode (E7) comes first.
            if (sizeLength == 0 || position + 1 >= length || (bytes[position] & 0xFF) != 0xE7) {
                continue;
            }
            int timecodeSizeLength = vintLength(bytes, position + 1);
            long timecodeSize = timecodeSizeLength == 0 ? 0 : vintValue(bytes, position + 1, timecodeSizeLength);
            position += 1 + timecodeSizeLength;
            // Accepts 1 to 8 timecode bytes, so the big-endian value fits in a long.
            if (timecodeSize <= 0 || timecodeSize > 8 || position + timecodeSize > length) {
                continue;
            }
            long timecode = 0;
            for (int b = 0; b < timecodeSize; b++) {
                timecode = (timecode << 8) | (bytes[position + b] & 0xFF);
            }
            position += (int) timecodeSize;
            // For example, a timecode of 12,345 becomes 12,345,000 µs.
            long timeUs = timecode * 1000L;
            // An absolute file offset: the window start plus the position of the cluster id within
            // it.
            long offset = start + i;
            if (timeUs < 0L || timeUs >= durationUs || offset >= contentLength
                    || !startsWithKeyframe(bytes, position, trackId)) {
                continue;
            }
            points.add(new SeekPoint(timeUs, offset));
        }
        return points;
    }

    /** Whether the first SimpleBlock (A3) of trackId after position, in the same cluster, is a keyframe. */
    private static boolean startsWithKeyframe(byte[] bytes, int position, long trackId) {
        int length = bytes.length;
        // Each child is read as a one-byte id and a vint size, and its body is skipped unless it
        // is a SimpleBlock.
        while (position + 2 < length) {
            int id = bytes[position] & 0xFF;
            if (id == 0x1F) {
                // The next cluster starts: no block of the track in this one.
                return false;
            }
            int sizeLength = vintLength(bytes, position + 1);
            if (sizeLength == 0) {
                return false;
            }
            long size = vintValue(bytes, position + 1, sizeLength);
            int body = position + 1 + sizeLength;
            // A SimpleBlock body holds the track number as a vint, then a 2-byte relative
            // timecode, then the flags byte, whose 0x80 bit marks a keyframe.
            if (id == 0xA3 && body < length) {
                int trackLength = vintLength(bytes, body);
                if (trackLength == 0 || body + trackLength + 2 >= length) {
                    return false;
                }
                if (vintValue(bytes, body, trackLength) == trackId) {
                    return (bytes[body + trackLength + 2] & 0x80) != 0;
                }
            }
            // A child running past the buffer ends the scan, so a cluster cut off at the window's
            // end counts as having no keyframe.
            if (size < 0 || body + size > length) {
                return false;
            }
            position = body + (int) size;
        }
        return false;
    }

    /** The length of the EBML variable-size integer at position (1 to 8), 0 when it is not one. */
    private static int vintLength(byte[] bytes, int position) {
        if (position >= bytes.length) {
            return 0;
        }
        int first = bytes[position] & 0xFF;
        for (int length = 1; length <= 8; length++) {
            // The first set bit from the top gives the length: 0x81 gives 1 and 0x40 gives 2. A
            // zero byte, or a length running past the array, gives 0.
            if ((first & (0x80 >> (length - 1))) != 0) {
                return position + length <= bytes.length ? length : 0;
            }
        }
        return 0;
    }

    /** The value of the EBML variable-size integer of length bytes at position, its length marker removed. */
    private static long vintValue(byte[] bytes, int position, int length) {
        // The mask clears the length marker: 0x81 with length 1 gives 1, and 0x40 0x02 with length
        // 2 gives 2.
        long value = (bytes[position] & 0xFF) & (0xFF >> length);
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (bytes[position + i] & 0xFF);
        }
        return value;
    }
}
