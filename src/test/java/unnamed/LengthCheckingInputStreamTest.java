/*
 * Checks that LengthCheckingInputStream, wrapping a byte-array stream with an expected length,
 * throws an IOException when the data ends before that length, and returns -1 normally when the
 * counts match.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class LengthCheckingInputStreamTest {

    @Test
    public void streamShorterThanExpectedFailsAtItsEnd() throws IOException {
        // 10 bytes against an expected 12: the first read returns all 10, and the next read, which
        // reaches the end of data 2 bytes early, throws.
        LengthCheckingInputStream in = new LengthCheckingInputStream(new ByteArrayInputStream(new byte[10]), 12);
        byte[] buffer = new byte[16];
        assertEquals(10, in.read(buffer));
        assertThrows(IOException.class, () -> in.read(buffer));
    }

    @Test
    public void streamOfExpectedLengthEndsQuietly() throws IOException {
        LengthCheckingInputStream in = new LengthCheckingInputStream(new ByteArrayInputStream(new byte[3]), 3);
        // A single-byte read returns the zero byte, leaving only 2 bytes for the bulk read even
        // though 8 are asked for.
        assertEquals(0, in.read());
        assertEquals(2, in.read(new byte[8], 0, 8));
        assertEquals(-1, in.read());
    }
}
