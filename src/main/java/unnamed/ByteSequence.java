/*
 * Read-only indexed access to a sequence of bytes and its length.
 */
package unnamed;

public interface ByteSequence {
  byte byteAt(int index);

  int size();
}
