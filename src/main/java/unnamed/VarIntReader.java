/*
 * Reads variable-length integers of one to eight big-endian bytes, whose length is given by the
 * highest set bit of the first byte. readVarint reads that byte, finds the length from MASKS,
 * reads the rest into the 8-byte buffer and decodes with decodeVarint. state records whether the
 * first byte and length are already held.
 */
package unnamed;

public final class VarIntReader {
    // leading-bit mask for each encoded length, 1 to 8 bytes
    public static final long[] MASKS = {128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
    public final byte[] buffer;
    public int state;
    public int length;

    public VarIntReader() {
        buffer = new byte[8];
    }

    /**
     * Clears the first byte's marker bit when stripMarker is set, then shifts in each later byte.
     * For length 2 and bytes 0x40 0x05 the result is 5 when stripped and 16389 (0x4005) when not.
     */
    public static long decodeVarint(int length, boolean stripMarker, byte[] bytes) {
        long value = bytes[0] & 255;
        if (stripMarker) {
            value &= ~MASKS[length - 1];
        }
        for (int i2 = 1; i2 < length; i2++) {
            value = (value << 8) | (bytes[i2] & 255);
        }
        return value;
    }

    public long readVarint(PositionInput positionInput, boolean eofOk, boolean stripMarker, int maxBytes) {
        int mask;
        byte[] buffer = this.buffer;
        if (this.state == 0) {
            // Returns -1 when the first byte cannot be read; eofOk is passed through to the read.
            if (!positionInput.tryReadFully(buffer, 0, 1, eofOk)) {
                return -1L;
            }
            byte firstByte = buffer[0];
            int i = 0;
            // Sign extension keeps bit 7, so 0x80 gives length 1, and 0x1A first matches mask 16,
            // giving length 4. A zero byte matches no mask.
            while (true) {
                if (i >= 8) {
                    mask = -1;
                    break;
                } else if ((((long) firstByte) & MASKS[i]) != 0) {
                    mask = i + 1;
                    break;
                } else {
                    i++;
                }
            }
            this.length = mask;
            if (mask == -1) {
                TaskDispatcher.failIllegalState("No valid varint length mask found");
                return 0L;
            }
            this.state = 1;
        }
        // -2 means the encoded length exceeds maxBytes. state is reset, so the next call starts
        // from a fresh first byte.
        if (this.length > maxBytes) {
            this.state = 0;
            return -2L;
        }
        if (this.length != 1) {
            positionInput.readFully(buffer, 1, this.length - 1);
        }
        this.state = 0;
        return decodeVarint(this.length, stripMarker, buffer);
    }

    public VarIntReader(byte[] buffer, int state, int length) {
        this.buffer = buffer;
        this.state = state;
        this.length = length;
    }
}
