/*
 * Discards every byte written to it, but the array writes still reject a null buffer and check
 * that off to off + len fits in its length.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
   @Override
   public final void write(int b) {
   }

   @Override
   public final void write(byte[] buf) {
      buf.getClass();
   }

   @Override
   public final void write(byte[] buf, int off, int len) {
      buf.getClass();
      CoreHelpers.checkRangeBounds(off, off + len, buf.length);
   }

   @Override
   public final String toString() {
      return "ByteStreams.nullOutputStream()";
   }
}
