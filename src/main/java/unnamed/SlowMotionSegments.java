/*
 * Metadata entry holding a list of slow-motion segments, rejected at construction if any segment
 * starts before the previous one ends. It adds nothing to a MetadataBuilder and has no format or
 * payload. Equality and hashing come from the list alone.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements SampleMetadata {
    public final ArrayList segments;

    public SlowMotionSegments(ArrayList segments) {
        this.segments = segments;
        boolean overlapping = false;
        // Segments must not overlap: each must start at or after the previous one ends.
        if (!segments.isEmpty()) {
            long previousEnd = ((SlowMotionSegment) segments.get(0)).endTimeMs;
            // Only adjacent pairs are compared. Example: [0–1000] then [500–2000] trips at i = 1,
            // because 500 < 1000.
            for (int i = 1; i < segments.size(); i++) {
                if (((SlowMotionSegment) segments.get(i)).startTimeMs < previousEnd) {
                    overlapping = true;
                    break;
                }
                previousEnd = ((SlowMotionSegment) segments.get(i)).endTimeMs;
            }
        }
        // An empty or single-segment list always passes.
        CoreHelpers.checkArgument(!overlapping);
    }

    @Override
    public final void writeTo(MetadataBuilder builder) {
    }

    @Override
    public final Format getFormat() {
        return null;
    }

    @Override
    public final byte[] getPayload() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotionSegments.class != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotionSegments) obj).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
