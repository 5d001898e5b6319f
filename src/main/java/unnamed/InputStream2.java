package unnamed;

/**
 * Something bytes can be read from in chunks: a data source or an extractor input. read returns
 * the number of bytes read, or -1 at the end of the input.
 */
public interface InputStream2 {
    int read(byte[] buffer, int offset, int length);
}
