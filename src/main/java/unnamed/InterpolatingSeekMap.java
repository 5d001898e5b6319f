/*
 * Converts between two paired, ascending sample tables by linear interpolation. timeAt looks a
 * point up in timesUs and returns the matching values entry scaled by msToUs. sampleAt clamps a
 * time to the duration, scales it with usToMs and looks it up in values to get the paired timesUs
 * entry. Both directions share interpolate, which also reports the point it actually used.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatingSeekMap implements PositionMapper {
   public final long[] timesUs;
   public final long[] values;
   public final long durationUs;

   public InterpolatingSeekMap(long durationUs, long[] timesUs, long[] values) {
      this.timesUs = timesUs;
      this.values = values;
      // When no duration is given, it is taken from the last values entry, read as milliseconds
      // and scaled to microseconds.
      this.durationUs = durationUs == EnginePlayer.TIME_UNSET ? MediaUtil.msToUs(values[values.length - 1]) : durationUs;
   }

   // Linearly interpolates the value in "to" for a point in "from"
   public static Pair interpolate(long point, long[] from, long[] to) {
      int index = MediaUtil.binarySearchFloor(from, point, true);
      long fromValue = from[index];
      long toValue = to[index];
      int next = index + 1;
      long result;
      Long key;
      // Past the last sample there is no next point to move toward, so that sample's own pair is
      // returned and the key becomes the sample rather than the requested point.
      if (next == from.length) {
         key = fromValue;
         result = toValue;
      } else {
         long nextFrom = from[next];
         double fraction;
         // Two equal neighbouring entries would divide by zero, so the lower entry's value is used
         // as is.
         if (nextFrom == fromValue) {
            fraction = 0.0D;
         } else {
            fraction = ((double) point - fromValue) / (nextFrom - fromValue);
         }

         // Example: from {0, 100}, to {0, 1000}, point 25 gives fraction 0.25 and result 0.25 *
         // 1000 + 0 = 250.
         result = (long) (fraction * (to[next] - toValue)) + toValue;
         key = point;
      }

      return Pair.create(key, result);
   }

   @Override
   public final long endPosition() {
      return -1L;
   }

   @Override
   public final boolean isPaused() {
      return true;
   }

   @Override
   public final long timeAt(long position) {
      Pair pair = interpolate(position, this.timesUs, this.values);
      return MediaUtil.msToUs((Long) pair.second);
   }

   @Override
   public final ObjectPair sampleAt(long timeUs) {
      // Clamping keeps the lookup inside the table, so a negative time maps to the first sample.
      long clampedUs = MediaUtil.clamp(timeUs, 0L, this.durationUs);
      long ticks = MediaUtil.usToMs(clampedUs);
      Pair pair = interpolate(ticks, this.values, this.timesUs);
      long seekTimeUs = MediaUtil.msToUs((Long) pair.first);
      long position = (Long) pair.second;

      SeekPoint point = new SeekPoint(seekTimeUs, position);
      // The same seek point fills both halves of the pair.
      return new ObjectPair(point, point);
   }

   @Override
   public final int averageBitrate() {
      return -Integer.MAX_VALUE;
   }

   @Override
   public final long position() {
      return this.durationUs;
   }
}
