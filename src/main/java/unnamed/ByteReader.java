package unnamed;

/** Reads an image header byte by byte: unsigned 8- and 16-bit values, runs of bytes, skips. */
public interface ByteReader {
    int readFully(byte[] buffer, int length) throws EndOfStreamException;

    short readShort() throws EndOfStreamException;

    int readInt() throws EndOfStreamException;

    long skip(long count);
}
