/*
 * Keeps two 64-bit accumulators, both seeded with the same value, and folds input into them 16
 * bytes at a time. Bytes are staged in a 23-byte little-endian buffer. processBuffered consumes
 * each whole 16-byte chunk from it and compacts the rest to the front for the next fill, and
 * processBlock updates both accumulators and counts the bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class XxHash64State {
   public final int blockSize;
   public final int chunkSize;
   public long accumulator1;
   public long accumulator2;
   public int processedBytes;
   public final ByteBuffer buffer;

   public XxHash64State(int seed) {
      super();
      this.buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
      this.blockSize = 16;
      this.chunkSize = 16;
      this.accumulator1 = (long)seed;
      this.accumulator2 = (long)seed;
      this.processedBytes = 0;
   }

   public final void processBuffered() {
      ByteBuffer buf = this.buffer;
      buf.flip();

      while(buf.remaining() >= this.chunkSize) {
         this.processBlock(buf);
      }

      buf.compact();
   }

   public final void processBlock(ByteBuffer buf) {
      long i1 = buf.getLong();
      long i2 = buf.getLong();
      long a1 = this.accumulator1;
      a1 = Long.rotateLeft(a1 ^ Long.rotateLeft(-8663945395140668459L * i1, 31) * 5545529020109919103L, 27) + this.accumulator2;
      this.accumulator1 = a1 * 5L + 1390208809L;
      a1 = this.accumulator2;
      // The second accumulator's update adds the freshly updated first accumulator, so the two
      // updates must run in this order.
      a1 = Long.rotateLeft(a1 ^ Long.rotateLeft(5545529020109919103L * i2, 33) * -8663945395140668459L, 31) + this.accumulator1;
      this.accumulator2 = a1 * 5L + 944331445L;
      this.processedBytes += 16;
   }
}
