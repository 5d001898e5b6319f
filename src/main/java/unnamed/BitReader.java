/*
 * Reads bit fields, exponential-Golomb codes and aligned byte runs from a byte array in one of
 * four modes, chosen by the constructor and held in mode. Mode 1 keeps the byte index in
 * bytePosition, the bit offset in bitPosition and the byte limit in end. Every other mode shifts
 * these roles: bitPosition is the byte index, end the bit offset and bytePosition the limit.
 * Methods without a mode switch, such as seekToBit, setData, readBitsInto and readBytesAligned,
 * assume the mode 1 roles. canSkipBits, hasMoreRbspData and isEmulationPreventionAt assume the
 * other roles. Most moves end in checkInvariant, which reads the fields in the current mode's
 * roles.
 */
package unnamed;

public final class BitReader {

    public byte[] buffer;
    /**
     * Bit offset 0..7 within the current byte in mode 1; in the other modes, the index of the
     * current byte.
     */
    public int bitPosition;
    /**
     * Index of the current byte in mode 1; in the other modes, the byte limit that positions are
     * checked against.
     */
    public int bytePosition;
    /**
     * Byte limit in mode 1; in the other modes, the bit offset 0..7 within the current byte.
     */
    public int end;

    // Reading variant: 1 reads the most significant bit first, 2 does the same while
    // skipping emulation prevention bytes, 0 and 3 read the least significant bit first
    public final int mode;

    /**
     * Mode 2 reader starting at byte start, offset 0, with limit as the bound; start may equal
     * limit because the offset is 0.
     */
    public BitReader(byte[] data, int start, int limit) {
        this.mode = 2;
        this.buffer = data;
        this.bitPosition = start;
        this.bytePosition = limit;
        this.end = 0;
        checkInvariant();
    }

    /**
     * Mode 1 reader from byte 0, bit 0, bounded by limit bytes; no invariant check runs here.
     */
    public BitReader(byte[] data, int limit) {
        this.mode = 1;

        this.buffer = data;
        this.end = limit;
    }

    /**
     * Mode 0 with a fresh buffer of 2 * length - 1 bytes (length 4 gives 7), current byte index
     * length and limit count; length 0 asks for size -1, which Java rejects with
     * NegativeArraySizeException.
     */
    public BitReader(int count, int length) {
        this.mode = 0;

        this.bytePosition = count;
        this.bitPosition = length;
        this.buffer = new byte[(length * 2) - 1];
        this.end = 0;
    }

    /**
     * Mode 3 over the whole array, starting at index 0, offset 0, with data.length as the limit.
     */
    public BitReader(byte[] data) {
        this.mode = 3;
        this.buffer = data;
        this.bytePosition = data.length;
    }

    /**
     * Mode 1 over an empty array with limit 0; setData or reset has to supply data before anything
     * can be read.
     */
    public BitReader() {
        this.mode = 1;
        this.buffer = MediaUtil.EMPTY_BYTE_ARRAY;
    }

    /**
     * Accepts a position strictly inside the limit, or exactly at the limit with offset 0, so a
     * fully consumed reader passes. Example: with limit 4, byte 4 at offset 0 passes and byte 4 at
     * offset 1 fails.
     */
    public void checkInvariant() {
        switch ( this.mode ) {
            case 1: {
                int bp = this.bytePosition;

                boolean valid = bp >= 0 && ( bp < this.end || ( bp == this.end && this.bitPosition == 0 ) );

                CoreHelpers.checkStateTrue(valid);
                return;
            }
            default: {
                int position = this.bitPosition;
                boolean valid = true;
                if (position < 0  ||  ((position >= this.bytePosition)
                                && (position != this.bytePosition || this.end != 0)) ) {
                    valid = false;
                }
                CoreHelpers.checkStateTrue(valid);
                return;
            }
        }
    }

    /**
     * Mode 1 roles: end 10, byte 3, bit 5 leaves (10 - 3) * 8 - 5 = 51 bits.
     */
    public int bitsRemaining() {
        return (end - bytePosition) * 8 - this.bitPosition;
    }

    /**
     * Mode 1 roles; a reader already on a byte boundary stays where it is.
     */
    public void alignToByte() {
        if ( bitPosition !=0 ) {
            bitPosition = 0;
            bytePosition++;
            checkInvariant();
        }
    }

    /**
     * Computes the target byte and offset without moving, then pushes the target one byte further
     * for each emulation prevention byte passed. Returns true when the target is inside the limit,
     * or at it with offset 0. Example: byte 0, offset 6 and 10 bits give byte 1, offset 8, carried
     * to byte 2, offset 0, which limit 2 accepts.
     */
    public boolean canSkipBits(int numBits) {
        int index = this.bitPosition;
        int wholeBytes = numBits / 8;
        int newPosition = index + wholeBytes;
        int newOffset = this.end + numBits - wholeBytes * 8;
        if (newOffset > 7) {
            newPosition++;
            newOffset -= 8;
        }
        while (true) {
            index++;
            if (index > newPosition || newPosition >= this.bytePosition) {
                break;
            }
            if (isEmulationPreventionAt(index)) {
                newPosition++;
                index += 2;
            }
        }

        int limit = this.bytePosition;

        return newPosition < limit || ( newPosition == limit && newOffset == 0 );
    }


    /**
     * Mode 1 roles; the offset must be 0.
     */
    public int getAlignedBytePosition() {
        CoreHelpers.checkStateTrue(bitPosition == 0);
        return bytePosition;
    }

    /**
     * Mode 1 roles: byte 3, bit 5 gives 3 * 8 + 5 = 29, the value seekToBit takes back.
     */
    public int getBitPosition() {
        return this.bytePosition * 8 + this.bitPosition;
    }

    /**
     * Reads ahead to the first 1 bit, counting n zeros, then restores the position. Returns false
     * when only zeros remain before the limit. Otherwise it returns whether 2n + 1 bits fit from
     * the restored position; for example, bits 001 give n = 2, so 5 bits must fit.
     */
    public boolean hasMoreRbspData() {
        int savedPosition = this.bitPosition;
        int savedOffset = this.end;
        int zeroCount = 0;
        while (this.bitPosition < this.bytePosition && !readBit()) {
            zeroCount++;
        }

        boolean atLimit = this.bitPosition == this.bytePosition;

        this.bitPosition = savedPosition;
        this.end = savedOffset;
        return !atLimit && canSkipBits((zeroCount * 2) + 1);
    }

    /**
     * Checks the current limit: a byte 3 at index 2 or later, preceded by two zero bytes, so 00 00
     * 03 at indexes 0..2 gives true for index 2.
     */
    public boolean isEmulationPreventionAt(int index) {
        return ( 2 <= index && index < this.bytePosition && this.buffer[index] == 3  && this.buffer[index - 2] == 0 && this.buffer[index - 1] == 0 );
    }

    /**
     * Modes 1 and 2 test the bit under the mask 128 >> offset, so offset 0 is the most significant
     * bit; other modes shift the byte right by the offset and test bit 0. Example: byte 0xA0 at
     * offset 0 reads true in mode 1 and false in mode 0.
     */
    public boolean readBit() {
        switch ( this.mode ) {
            case 1:
                boolean msbFirst = (this.buffer[this.bytePosition] & 128 >> this.bitPosition) != 0;
                skipBit();
                return msbFirst;
            case 2:
                boolean unescaped = (this.buffer[this.bitPosition] & 128 >> this.end) != 0;
                skipBit();
                return unescaped;
            default:
                boolean lsbFirst = ((this.buffer[this.bitPosition] & 255) >> this.end & 1) == 1;
                skipBits(1);
                return lsbFirst;
        }
    }

    /**
     * The assembled value is masked to numBits with -1 >>> (32 - numBits); for 32 bits the shift
     * distance wraps to 0 and every bit is kept.
     */
    public int readBits(int numBits) {
        int result = 0;
        switch ( this.mode ) {
            case 1:
                // Adds numBits to the offset first. While it exceeds 8, the rest of the current
                // byte is shifted left by the bits still owed, and the next byte comes in.
                // Example: offset 4 and 6 bits over 0xAB 0xCD give 0xAB << 2 = 0x2AC, plus 0xCD >>
                // 6 = 3, masked to 0x2F.
                if (numBits != 0) {
                    this.bitPosition += numBits;
                    while (true) {
                        int offset = this.bitPosition;
                        if (offset <= 8) {
                            result |= (this.buffer[this.bytePosition] & 255) >> (8 - offset);
                            if (offset == 8) {
                                this.bitPosition = 0;
                                this.bytePosition++;
                            }
                            checkInvariant();
                            break;
                        }

                        offset -= 8;
                        this.bitPosition = offset;
                        result |= (this.buffer[this.bytePosition] & 255) << offset;
                        this.bytePosition++;
                    }
                }
                return (-1 >>> (32 - numBits)) & result;
            case 2:
                // Same scheme with the other field roles; each byte change skips an emulation
                // prevention byte, so the escape never shows up in the value.
                this.end += numBits;
                while (true) {
                    int offset = this.end;
                    if (offset <= 8) {
                        result |= (this.buffer[this.bitPosition] & 255) >> (8 - offset);
                        if (offset == 8) {
                            this.end = 0;
                            if (isEmulationPreventionAt(this.bitPosition + 1)) {
                                this.bitPosition += 2;
                            } else {
                                this.bitPosition++;
                            }
                        }
                        checkInvariant();
                        break;
                    }

                    int remaining = offset - 8;
                    this.end = remaining;
                    result |= (this.buffer[this.bitPosition] & 255) << remaining;
                    if (isEmulationPreventionAt(this.bitPosition + 1)) {
                        this.bitPosition += 2;
                    } else {
                        this.bitPosition++;
                    }
                }
                return (-1 >>> (32 - numBits)) & result;
            default:
                // Takes the current byte's bits from the offset upward, then ORs each further byte
                // in above them, and lets skipBits move the position. Example: offset 3 and 7 bits
                // over 0xF8 0x01 give 0x1F, plus 0x01 << 5, for 0x3F.
                int index = this.bitPosition;
                int bitsRead = Math.min(numBits, 8 - this.end);

                result = ((this.buffer[index] & 255) >> this.end) & (255 >> (8 - bitsRead));
                while (bitsRead < numBits) {
                    result |= (this.buffer[index + 1] & 255) << bitsRead;
                    bitsRead += 8;
                    index++;
                }
                skipBits(numBits);
                return (-1 >>> (32 - numBits)) & result;
        }
    }

    /**
     * Mode 1 roles, most significant bit first. Each full byte joins the current byte's bits from
     * the offset with the next byte's top bits: offset 3 over 0xAB 0xCD gives 0x5E. For a trailing
     * partial byte, the low 8 - (numBits mod 8) bits of that target byte are kept, and the read
     * bits fill its high bits.
     */
    public void readBitsInto(byte[] target, int numBits) {
        int fullBytes = numBits >> 3;
        for (int index = 0; index < fullBytes; index++) {
            byte[] source = this.buffer;
            int current = this.bytePosition;
            int next = current + 1;
            this.bytePosition = next;
            target[index] = (byte) (source[current] << this.bitPosition);
            target[index] = (byte) (((source[next] & 255) >> (8 - this.bitPosition)) | target[index]);
        }
        int remainingBits = numBits & 7;
        if (remainingBits == 0) {
            return;
        }

        byte b = (byte) ((255 >> remainingBits) & target[fullBytes]);
        target[fullBytes] = b;
        int offset = this.bitPosition;
        if (offset + remainingBits > 8) {
            target[fullBytes] = (byte) ((this.buffer[this.bytePosition] & 255) << offset | b);
            this.bytePosition++;
            this.bitPosition = offset - 8;
        }
        int newOffset = this.bitPosition + remainingBits;
        this.bitPosition = newOffset;
        byte[] source = this.buffer;
        int position = this.bytePosition;
        target[fullBytes] = (byte) (target[fullBytes] | ((byte) (((source[position] & 255) >> (8 - newOffset)) << (8 - remainingBits))));
        if (newOffset == 8) {
            this.bitPosition = 0;
            this.bytePosition = position + 1;
        }
        checkInvariant();
    }

    /**
     * Above 32 bits, the high numBits - 32 bits are read first and then 32 low bits, so 40 bits
     * are read as 8 then 32. The 0xFFFFFFFFL masks stop negative ints from sign-extending.
     */
    public long readLongBits(int numBits) {
        if (numBits > 32) {
            return ((readBits(numBits - 32) & 0xFFFFFFFFL) << 32)
                    | (readBits(32) & 0xFFFFFFFFL);
        }
        return readBits(numBits) & 0xFFFFFFFFL;
    }

    /**
     * Mode 1 roles; needs offset 0 and fills target from index 0.
     */
    public void readBytesAligned(byte[] target, int length) {
        CoreHelpers.checkStateTrue(this.bitPosition == 0);
        System.arraycopy(this.buffer, this.bytePosition, target, 0, length);
        this.bytePosition += length;
        checkInvariant();
    }

    /**
     * Counts n zero bits up to the terminating 1, then returns 2^n - 1 plus the next n bits.
     * Example: 00101 gives n = 2 and bits 01, so 3 + 1 = 4; a lone 1 gives 0.
     */
    public int readUnsignedExpGolomb() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        return ((1 << leadingZeros) - 1) + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    /**
     * Odd codes become positive and even codes negative: 1, 2, 3, 4 map to 1, -1, 2, -2, and 0
     * stays 0.
     */
    public int readSignedExpGolomb() {
        int uExpGolomb = readUnsignedExpGolomb();
        int sign = uExpGolomb % 2 == 0 ? -1 : 1;
        return ((uExpGolomb + 1) / 2) * sign;
    }

    /**
     * Takes the sample buffer's data and limit, then moves to the start of its position byte; mode
     * 1 roles.
     */
    public void reset(SampleBuffer sampleBuffer) {
        setData(sampleBuffer.data, sampleBuffer.limit);
        seekToBit(sampleBuffer.position * 8);
    }

    /**
     * Mode 1 roles: bit 29 becomes byte 3, offset 5.
     */
    public void seekToBit(int bitPosition) {
        int bytePosition = bitPosition / 8;
        this.bytePosition = bytePosition;
        this.bitPosition = bitPosition - (bytePosition * 8);
        checkInvariant();
    }

    /**
     * Mode 1 roles: restarts at byte 0, bit 0 with limit bytes, without an invariant check.
     */
    public void setData(byte[] data, int limit) {
        this.buffer = data;
        this.bytePosition = 0;
        this.bitPosition = 0;
        this.end = limit;
    }

    public void skipBit() {
        switch ( this.mode ) {
            case 1:
                this.bitPosition++;
                if (this.bitPosition == 8) {
                    this.bitPosition = 0;
                    this.bytePosition++;
                }
                checkInvariant();
                return;
            default:
                int offset = this.end + 1;
                this.end = offset;
                if (offset == 8) {
                    this.end = 0;
                    // Only mode 2 steps over an emulation prevention byte when it finishes a byte.
                    if (this.mode == 2 && isEmulationPreventionAt(this.bitPosition + 1)) {
                        this.bitPosition += 2;
                    } else {
                        this.bitPosition++;
                    }
                }
                checkInvariant();
                return;
        }
    }

    public void skipBits(int count) {
        switch ( this.mode ) {
            case 1:
                this.bytePosition += count / 8;
                this.bitPosition = (count - (((count / 8) * 8) )) + this.bitPosition;
                if (this.bitPosition > 7) {
                    this.bytePosition++;
                    this.bitPosition -= 8;
                }
                checkInvariant();
                return;
            case 2:
                // Moves ahead first, then scans each byte passed, up to and including the new one,
                // and adds a byte for each escape found, so escapes do not count toward count.
                int oldPosition = this.bitPosition;
                this.bitPosition += count / 8;
                int offset = this.end + (count - ((count / 8) * 8));
                this.end = offset;
                if (offset > 7) {
                    this.bitPosition++;
                    this.end -= 8;
                }
                for (int index = oldPosition + 1; index <= this.bitPosition; index++) {
                    if (isEmulationPreventionAt(index)) {
                        this.bitPosition++;
                        index += 2;
                    }
                }
                checkInvariant();
                return;
            default:
                this.bitPosition += count / 8;
                this.end = (count - ((count / 8) * 8)) + this.end;
                if (this.end > 7) {
                    this.bitPosition++;
                    this.end -= 8;
                }
                checkInvariant();
                return;
        }
    }

    /**
     * Mode 1 roles; the offset must be 0.
     */
    public void skipBytes(int count) {
        CoreHelpers.checkStateTrue(this.bitPosition == 0);
        this.bytePosition += count;
        checkInvariant();
    }
}
