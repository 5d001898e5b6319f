/*
 * An immutable record of one slow-motion span whose equality and hash come from all three fields,
 * so equal segments behave as one key in hash-based collections. toString prints every field for
 * logging.
 */
package unnamed;

/**
 * A slow-motion part of a video: from startTimeMs to endTimeMs, played speedDivisor times slower.
 */
public final class SlowMotionSegment {
    public final long startTimeMs;
    public final long endTimeMs;
    public final int speedDivisor;

    public SlowMotionSegment(long startTimeMs, long endTimeMs, int speedDivisor) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotionSegment.class != obj.getClass()) {
            return false;
        }
        SlowMotionSegment other = (SlowMotionSegment) obj;
        return this.startTimeMs == other.startTimeMs && this.endTimeMs == other.endTimeMs && this.speedDivisor == other.speedDivisor;
    }

    @Override
    public int hashCode() {
        // Each long is cast to int before mixing, so only its low 32 bits count. For example,
        // start 1000, end 2000 and divisor 4 give (1000*31+2000)*31+4 = 1023004.
        return ((((int) this.startTimeMs) * 31) + (int) this.endTimeMs) * 31 + this.speedDivisor;
    }

    @Override
    public String toString() {
        return "Segment: startTimeMs=" + this.startTimeMs + ", endTimeMs=" + this.endTimeMs + ", speedDivisor=" + this.speedDivisor;
    }
}
