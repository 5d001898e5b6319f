/*
 * Wraps an InputStream in a DataInputStream and reads primitive values from it, with multi-byte
 * integers following the byteOrder field, which starts big-endian. Each read or skip adds the
 * bytes it consumed to position, so callers can follow their offset in the stream. readInt,
 * readShort, readUnsignedShort and readLong assemble the bytes themselves so the order can be
 * swapped, and readFloat and readDouble build on them. readChar, readBoolean and readUTF go
 * straight to DataInputStream and stay big-endian. mark, reset, skipBytes and readLine do not read
 * anything.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * A decorator for {@link java.io.InputStream} which helps reading basic types from streams
 * containing information in a defined order (endianness).
 */
public class ByteOrderedDataInputStream extends InputStream implements DataInput
{
    public static final ByteOrder LITTLE_ENDIAN = ByteOrder.LITTLE_ENDIAN;
    public static final ByteOrder BIG_ENDIAN = ByteOrder.BIG_ENDIAN;

    public final DataInputStream dataInputStream;
    /**
     * Scratch buffer of 8192 bytes, created by skipFully only the first time skip() stops making
     * progress, then reused by later calls.
     */
    public byte[] skipBuffer;

    /**
     * Callers switch this between the two constants before reading; any other value sends the
     * integer reads to ByteOrderChecker.reportInvalidOrder, and they return 0 if that call comes
     * back.
     */
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    /**
     * Counts only bytes consumed through this wrapper, so bytes read directly from the wrapped
     * stream are not included.
     */
    public int position;

    public ByteOrderedDataInputStream(final byte[] bytes)
    {
        this(new ByteArrayInputStream(bytes));
    }

    public ByteOrderedDataInputStream(final InputStream in)
    {
        this(0, in);
    }

    public ByteOrderedDataInputStream(final int version, final InputStream in)
    {
        dataInputStream = new DataInputStream(in);
        // This marks the wrapped DataInputStream directly, not through this class's mark override,
        // which would throw.
        dataInputStream.mark(0);
        position = 0;
        byteOrder = ByteOrder.BIG_ENDIAN;
    }

    @Override
    public final int available() throws IOException
    {
        return dataInputStream.available();
    }

    /**
     * Consumes exactly the requested count or throws EOFException. skip() may stop short, so the
     * loop repeats until the total is reached, reading at most 8192 bytes per round when it falls
     * back. Example: 20000 bytes on a stream whose skip() returns 0 are read as 8192, 8192 and
     * 3616. A count of zero or less does nothing.
     */
    public final void skipFully(final int bytes) throws IOException
    {
        int totalSkipped = 0;
        while(totalSkipped < bytes)
        {
            int skipped = (int) dataInputStream.skip(bytes - totalSkipped);
            if (skipped <= 0)
            {
                // skip() made no progress, so read the bytes into a scratch buffer instead
                if (skipBuffer == null)
                {
                    skipBuffer = new byte[8192];
                }

                int readAmount = Math.min(8192, bytes - totalSkipped);
                if ((skipped = dataInputStream.read(skipBuffer, 0, readAmount)) == -1)
                {
                    throw new EOFException(MessageFormatter.format(bytes, "Reached EOF while skipping ", " bytes."));
                }
            }

            totalSkipped += skipped;
        }

        // position advances only after the whole count is consumed; if EOF is hit part way, it is
        // left unchanged even though some bytes were used.
        position += totalSkipped;
    }

    @Override
    public final void mark(int readlimit)
    {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public final int read() throws IOException
    {
        // position is bumped before reading, so it still grows by one when read() returns -1 at
        // end of stream.
        position++;
        return dataInputStream.read();
    }

    @Override
    public final int read(final byte[] buffer, final int byteOffset, final int byteCount) throws IOException
    {
        int read = dataInputStream.read(buffer, byteOffset, byteCount);
        // A -1 at end of stream adds nothing to position, unlike the single-byte read above.
        position += Math.max(read, 0);
        return read;
    }

    @Override
    public final boolean readBoolean() throws IOException
    {
        position += 1;
        return dataInputStream.readBoolean();
    }

    @Override
    public final byte readByte() throws IOException
    {
        position++;
        // Uses read() and a sign check so that end of stream is reported through
        // StreamErrors.raiseTruncated rather than DataInputStream's own EOFException; position
        // already counts the byte either way.
        int response = dataInputStream.read();
        if (response >= 0)
        {
            return (byte) response;
        }
        StreamErrors.raiseTruncated();
        return 0;
    }

    @Override
    public final char readChar() throws IOException
    {
        position += 2;
        return dataInputStream.readChar();
    }

    @Override
    public final double readDouble() throws IOException
    {
        // Built on readLong, so doubles follow byteOrder too.
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public final float readFloat() throws IOException
    {
        // Built on readInt, so floats follow byteOrder too.
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public final void readFully(final byte[] buffer) throws IOException
    {
        // Counted before reading, so position includes the full length even if readFully fails at
        // end of stream.
        position += buffer.length;
        dataInputStream.readFully(buffer);
    }

    @Override
    public final void readFully(final byte[] buffer, final int byteOffset, final int byteCount) throws IOException
    {
        position += byteCount;
        dataInputStream.readFully(buffer, byteOffset, byteCount);
    }

    @Override
    public final int readInt() throws IOException
    {
        // Example: bytes 01 02 03 04 give 0x01020304 in big-endian order and 0x04030201 in
        // little-endian order.
        position += 4;
          final InputStream in = this.dataInputStream;

          final int ch1 = in.read();
          final int ch2 = in.read();
          final int ch3 = in.read();
          final int ch4 = in.read();
          // OR-ing the four results is negative only if some read returned -1, so a single test
          // catches end of stream at any of the four bytes.
          if ((ch1 | ch2 | ch3 | ch4) >= 0) {
              if (byteOrder == LITTLE_ENDIAN) {
                  return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + ch1);
              } else if (byteOrder == BIG_ENDIAN) {
                  return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4);
              } else {
                  ByteOrderChecker.reportInvalidOrder(byteOrder, "Invalid byte order: ");
              }
              // Reached only when the order matched neither constant and reportInvalidOrder
              // returned without throwing.
              return 0;
          }
          StreamErrors.raiseTruncated();
          return 0;

    }

    @Override
    public final String readLine()
    {
        // Logs under the ExifInterface tag and returns null without consuming input or changing
        // position.
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override
    public final long readLong() throws IOException
    {
        position += 8;
        // Reads eight bytes and combines them in the selected endianness.
            final InputStream in = this.dataInputStream;
          final int ch1 = in.read();
          final int ch2 = in.read();
          final int ch3 = in.read();
          final int ch4 = in.read();
          final int ch5 = in.read();
          final int ch6 = in.read();
          final int ch7 = in.read();
          final int ch8 = in.read();
          if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) >= 0) {
              if (byteOrder == LITTLE_ENDIAN) {
                  // Each byte is widened to long before shifting, because an int shift by 32 or
                  // more would use only the low five bits of the distance and wrap.
                  return ((((long) ch8) << 56) + (((long) ch7) << 48) + (((long) ch6) << 40) + (((long) ch5) << 32) + (((long) ch4) << 24) + (((long) ch3) << 16) + (((long) ch2) << 8) + ((long) ch1));
              } else if (byteOrder == BIG_ENDIAN) {
                  return ((((long) ch1) << 56) + (((long) ch2) << 48) + (((long) ch3) << 40) + (((long) ch4) << 32) + (((long) ch5) << 24) + (((long) ch6) << 16) + (((long) ch7) << 8) + ((long) ch8));
              } else {
                  ByteOrderChecker.reportInvalidOrder(byteOrder, "Invalid byte order: ");
              }
              return 0;
          }
          StreamErrors.raiseTruncated();
          return 0;
    }

    @Override
    public final short readShort() throws IOException
    {
        position += 2;
        // Reads two bytes and combines them in the selected endianness.
            final InputStream in = this.dataInputStream;
          final int ch1 = in.read();
          final int ch2 = in.read();
          if ((ch1 | ch2) >= 0) {
              if (byteOrder == LITTLE_ENDIAN) {
                  // The cast to short makes values of 0x8000 and above negative; for example bytes
                  // FF FE in big-endian order give -2.
                  return (short) ((ch2 << 8) + ch1);
              } else if (byteOrder == BIG_ENDIAN) {
                  return (short) ((ch1 << 8) + ch2);
              } else {
                  ByteOrderChecker.reportInvalidOrder(byteOrder, "Invalid byte order: ");
              }
              return 0;
          }
          StreamErrors.raiseTruncated();
          return 0;
    }

    @Override
    public final String readUTF() throws IOException
    {
        // Covers the two-byte big-endian length prefix that DataInputStream.readUTF reads first.
        position += 2;
        final String result = dataInputStream.readUTF();
        // The payload size is worked out again from the decoded string, since readUTF does not
        // report how many bytes it consumed.
        position += modifiedUtf8Length(result);
        return result;
    }

    /**
     * Uses modified UTF-8 sizes: U+0001 to U+007F take one byte, U+0000 and everything up to
     * U+07FF take two, and all other chars take three, each surrogate counted alone. For example
     * "a" followed by U+00E9 is 1 + 2 = 3 bytes.
     */
    private static int modifiedUtf8Length(final String str)
    {
        int length = 0;
        for (int i = 0; i < str.length(); i++)
        {
            final char c = str.charAt(i);
            if (c >= 0x0001 && c <= 0x007F)
            {
                length += 1;
            }
            else if (c <= 0x07FF)
            {
                length += 2;
            }
            else
            {
                length += 3;
            }
        }
        return length;
    }

    @Override
    public final int readUnsignedByte() throws IOException
    {
        position++;
        return dataInputStream.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException
    {
        position += 2;
        // Reads two bytes and combines them in the selected endianness.
            final InputStream in = this.dataInputStream;
          final int ch1 = in.read();
          final int ch2 = in.read();
          if ((ch1 | ch2) >= 0) {
              if (byteOrder == LITTLE_ENDIAN) {
                  // Unlike readShort, the result stays an int from 0 to 65535; bytes FF FE in
                  // big-endian order give 65534.
                  return ((ch2 << 8) + ch1);
              } else if (byteOrder == BIG_ENDIAN) {
                  return ((ch1 << 8) + ch2);
              } else {
                  ByteOrderChecker.reportInvalidOrder(byteOrder, "Invalid byte order: ");
              }
              return 0;
          }
          StreamErrors.raiseTruncated();
          return 0;
    }

    @Override
    public final void reset()
    {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override
    public final int skipBytes(int count)
    {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }
}
