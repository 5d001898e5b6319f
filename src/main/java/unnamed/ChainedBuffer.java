/*
 * Presents a queue of readable segments as one continuous buffer whose size is the sum of the
 * segments' sizes. Reads, skips and stream writes all go through execute, which walks the head
 * segments with an operation object and discards each head as it empties. mark and reset work
 * across segments: while marked, emptied heads are moved to markedSegments instead of being
 * closed, and reset puts them back in front. append and takePrefix move whole segments between
 * chained buffers where they can, rather than copying bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;
import java.util.Iterator;

public final class ChainedBuffer extends ReadableBuffer {
   public static final ByteBufferCodec readByteOp = new ByteBufferCodec(27);
   public static final BitmapTarget skipOp = new BitmapTarget(27);
   public static final ByteBufferCodec readBytesOp = new ByteBufferCodec(28);
   public static final BitmapTarget writeToOp = new BitmapTarget(28);
   /**
    * Total readable bytes across all queued segments. Every method that adds, consumes or restores
    * a segment keeps it in step.
    */
   public int bufferSize;
   public boolean marked;
   /**
    * Heads consumed since the last mark, oldest first. It is created on the first mark and emptied
    * by the next mark or by reset.
    */
   public ArrayDeque markedSegments;
   public final ArrayDeque segments;

   /**
    * Applies operation to as much of each head as is still wanted, passes value from one call to
    * the next and returns the last one. Example: length 6 over heads of 4 and 5 calls it with
    * counts 4 and then 2. One empty leading head is dropped before the loop starts.
    */
   public final int execute(ReadOperation operation, int length, Object target, int value) throws IOException {
      this.checkReadable(length);
      ArrayDeque segments = this.segments;
      if (!segments.isEmpty() && ((ReadableBuffer) segments.peek()).size() == 0) {
         this.dropHead();
      }

      while (length > 0 && !segments.isEmpty()) {
         ReadableBuffer head = (ReadableBuffer) segments.peek();
         int count = Math.min(length, head.size());
         value = operation.apply(head, count, target, value);
         length -= count;
         this.bufferSize -= count;
         if (((ReadableBuffer) segments.peek()).size() == 0) {
            this.dropHead();
         }
      }

      // If the segments run out while length is still positive, this raises an assertion error
      // instead of returning.
      if (length <= 0) {
         return value;
      } else {
         DispatchingFunction.throwAssertionError("Failed executing read operation");
         return 0;
      }
   }

   /**
    * Same as execute, for callers that cannot throw IOException. Such an exception becomes an
    * assertion error.
    */
   public final int executeNoThrow(ReadOperation operation, int length, Object target, int value) {
      try {
         length = this.execute(operation, length, target, value);
      } catch (IOException e) {
         DispatchingFunction.throwAssertionError(e);
         length = 0;
      }

      return length;
   }

   /**
    * Adds buffer at the tail and grows bufferSize by its size. A chained buffer is flattened
    * instead: its segments move over one by one, its size is taken and zeroed, and it is then
    * closed, which leaves only its own saved segments for it to close.
    */
   public final void append(ReadableBuffer buffer) {
      boolean markHead;
      if (this.marked && this.segments.isEmpty()) {
         markHead = true;
      } else {
         markHead = false;
      }

      if (!(buffer instanceof ChainedBuffer)) {
         this.segments.add(buffer);
         this.bufferSize += buffer.size();
      } else {
         ChainedBuffer other = (ChainedBuffer)buffer;

         while(true) {
            ArrayDeque otherSegments = other.segments;
            if (otherSegments.isEmpty()) {
               this.bufferSize += other.bufferSize;
               other.bufferSize = 0;
               other.close();
               break;
            }

            this.segments.add(otherSegments.remove());
         }
      }

      // If this buffer was marked while empty, the first appended head is marked so that a reset
      // returns to its start.
      if (markHead) {
         ((ReadableBuffer) this.segments.peek()).mark();
      }

   }

   @Override
   public final void close() {
      try {
         while(!this.segments.isEmpty()) {
            ReadableBuffer segment = (ReadableBuffer) this.segments.remove();
            segment.close();
         }

         ArrayDeque saved = this.markedSegments;
         if (saved != null) {
            while(!saved.isEmpty()) {
               ReadableBuffer segment = (ReadableBuffer) this.markedSegments.remove();
               segment.close();
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   // Keeps the exhausted head for a later reset while marked, otherwise closes it.
   public final void dropHead() {
      try {
         if (this.marked) {
            this.markedSegments.add(this.segments.remove());
            ReadableBuffer next = (ReadableBuffer) this.segments.peek();
            if (next != null) {
               next.mark();
            }
         } else {
            ReadableBuffer head = (ReadableBuffer) this.segments.remove();
            head.close();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   @Override
   public final void mark() {
      try {
         ArrayDeque saved = this.markedSegments;
         ArrayDeque segments = this.segments;
         if (saved == null) {
            // On first use it is sized to the current segment count, with at most 16 slots.
            this.markedSegments = new ArrayDeque(Math.min(segments.size(), 16));
         }

         while(!this.markedSegments.isEmpty()) {
            ReadableBuffer segment = (ReadableBuffer) this.markedSegments.remove();
            segment.close();
         }

         this.marked = true;
         ReadableBuffer head = (ReadableBuffer) this.segments.peek();
         if (head != null) {
            head.mark();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   @Override
   public final boolean allSegmentsEmpty() {
      Iterator iterator = this.segments.iterator();

      boolean result;
      while(true) {
         if (iterator.hasNext()) {
            if (((ReadableBuffer)iterator.next()).allSegmentsEmpty()) {
               continue;
            }

            result = false;
            break;
         }

         result = true;
         break;
      }

      return result;
   }

   public ChainedBuffer() {
      this.segments = new ArrayDeque();
   }

   public ChainedBuffer(int capacity) {
      this.segments = new ArrayDeque(capacity);
   }

   @Override
   public final ReadableBuffer takePrefix(int length) {
      if (length <= 0) {
         // Zero or negative lengths yield the shared empty buffer and leave this one untouched.
         return EmptyBuffers.EMPTY;
      }

      this.checkReadable(length);
      this.bufferSize -= length;
      ReadableBuffer result = null;
      ChainedBuffer composite = null;

      do {
         ArrayDeque segments = this.segments;
         ReadableBuffer head = (ReadableBuffer) segments.peek();
         int headSize = head.size();
         ReadableBuffer part;
         if (headSize > length) {
            part = head.takePrefix(length);
            length = 0;
         } else {
            if (this.marked) {
               part = head.takePrefix(headSize);
               this.dropHead();
            } else {
               part = (ReadableBuffer) segments.poll();
            }

            length -= headSize;
         }

         if (result == null) {
            result = part;
         } else {
            if (composite == null) {
               // Created only once a second part appears. Its capacity is 2 when this part is the
               // last; otherwise it is the remaining segment count plus two, at most 16.
               composite = new ChainedBuffer(length != 0 ? Math.min(segments.size() + 2, 16) : 2);
               composite.append(result);
               result = composite;
            }

            composite.append(part);
         }
      } while (length > 0);

      return result;
   }

   @Override
   public final void writeTo(OutputStream stream, int length) throws IOException {
      this.execute(writeToOp, length, stream, 0);
   }

   @Override
   public final void readInto(byte[] bytes, int offset, int length) {
      this.executeNoThrow(readBytesOp, length, bytes, offset);
   }

   @Override
   public final int readByte() {
      return this.executeNoThrow(readByteOp, 1, (Object)null, 0);
   }

   @Override
   public final void reset() {
      if (this.marked) {
         ReadableBuffer head = (ReadableBuffer) this.segments.peek();
         if (head != null) {
            int sizeBefore = head.size();
            head.reset();
            int size = this.bufferSize;
            this.bufferSize = head.size() - sizeBefore + size;
         }

         while(true) {
            ReadableBuffer segment = (ReadableBuffer) this.markedSegments.pollLast();
            if (segment == null) {
               return;
            }

            segment.reset();
            this.segments.addFirst(segment);
            int size = this.bufferSize;
            this.bufferSize = segment.size() + size;
         }
      } else {
         throw new InvalidMarkException();
      }
   }

   @Override
   public final int size() {
      return this.bufferSize;
   }

   @Override
   public final void skip(int length) {
      this.executeNoThrow(skipOp, length, (Object)null, 0);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
