/*
 * Decodes protocol-buffer wire data from a slice of a byte array, moving bufferPos forward as each
 * value is read. Typed readers rely on the varint and little-endian helpers, while strings, bytes
 * and nested messages first read a varint length. Nested messages call pushLimit, which shrinks
 * bufferSize so that reads and isAtEnd stop at the message end; popLimit then restores the hidden
 * bytes, so the two calls must pair up. lastTag, set by readTag, lets the group and message
 * readers check that parsing ended on the expected tag.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

/** Stream of bytes */
public final class ByteArrayCodedReader extends CodedInput {
    /**
     * Holds the caller's array as given, since the constructor makes no copy, so later changes to
     * that array are seen by reads.
     */
    public final byte[] buffer;
    /**
     * Index of the first readable byte; positions minus this give getTotalBytesRead, which is the
     * base for every limit.
     */
    public final int bufferStart;
    /**
     * Exclusive end index for reads: off plus len, minus whatever bytes the current limit hides.
     */
    public int bufferSize;
    /**
     * Bytes cut off the end by the current limit; they are added back to bufferSize before each
     * recompute, so a limit can be lifted again.
     */
    public int bufferSizeAfterLimit;
    /**
     * Absolute index into buffer of the next byte to read; readers change it only after their
     * bounds checks pass.
     */
    public int bufferPos;
    /**
     * Limit counted in bytes from bufferStart; Integer.MAX_VALUE means no limit, which
     * getBytesUntilLimit reports as -1.
     */
    public int currentLimit = Integer.MAX_VALUE;

    /**
     * The last tag read by {@link #readTag()}.
     */
    public int lastTag;

    /**
     * The readable range is buffer[off, off + len), and bufferSizeAfterLimit starts at zero
     * because no limit has been pushed yet.
     */
    public ByteArrayCodedReader(final byte[] buffer, final int off, final int len,
                         final boolean bufferIsImmutable) {
        this.buffer = buffer;
        bufferSize = off + len;
        bufferPos = off;
        bufferStart = off;
    }

    @Override
    public final double readDouble() throws IOException {return Double.longBitsToDouble(readRawLittleEndian64());}

    @Override
    public final float readFloat() throws IOException {return Float.intBitsToFloat(readRawLittleEndian32());}

    @Override
    public final long readUInt64() throws IOException {return readRawVarint64();}

    @Override
    public final long readInt64() throws IOException {return readRawVarint64();}

    @Override
    public final int readInt32() throws IOException {return readRawVarint32();}

    @Override
    public final long readFixed64() throws IOException {return readRawLittleEndian64();}

    @Override
    public final int readFixed32() throws IOException {return readRawLittleEndian32();}

    /**
     * Any non-zero varint reads as true, and the 64-bit read accepts values up to ten bytes long.
     */
    @Override
    public final boolean readBool() throws IOException {return readRawVarint64() != 0;}

    @Override
    public final String readString() throws IOException {
        // A length of 2^31 or more decodes to a negative int and is reported as negativeSize; a
        // length past bufferSize, which already respects any pushed limit, is reported as
        // truncatedMessage.
        final int size = readRawVarint32();
        if (size > 0 && size <= (bufferSize - bufferPos)) {
            // Decodes directly from buffer; String's charset constructor replaces malformed UTF-8
            // with replacement characters rather than throwing.
            final String result = new String(buffer, bufferPos, size, CharsetUtil.UTF_8);
            bufferPos += size;
            return result;
        } else if (size == 0) {
            return "";
        } else if (size < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
    }

    @Override
    public final String readStringRequireUtf8() throws IOException {
        final int size = readRawVarint32();
        if (size > 0 && size <= (bufferSize - bufferPos)) {
            // Uses the same length checks as readString, but decoding goes through Utf8Util
            // instead of String's constructor.
            final String result = Utf8Util.INSTANCE.decodeUtf8(buffer, bufferPos, size);
            bufferPos += size;
            return result;
        } else if (size == 0) {
            return "";
        } else if (size <= 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
    }

    @Override
    public final void readGroup(final int fieldNumber,
                                final ProtoMessageBuilder builder,
                                final ExtensionRegistry2 extensionRegistry)
            throws IOException {
        // The recursion check runs before the depth is raised, and groupDepth stays raised while
        // the builder reads, which lets skipField tell that an end-group tag is expected.
        checkRecursionLimit();
        ++groupDepth;
        // The builder reads fields until readTag returns the end-group tag; for field 5 that tag
        // is (5 << 3) | 4 = 44, and it must then be in lastTag.
        builder.mergeFrom(this, extensionRegistry);
        // End-group tag of this field
        checkLastTagWas((fieldNumber << 3) | 4);
        --groupDepth;
    }

    @Override
    public final MessageLite readMessage(final Parser parser,
                                    final ExtensionRegistry2 extensionRegistry)
            throws IOException {
        // Reads the length prefix, then pushes a limit so the parser sees end of input exactly at
        // the message's last byte; for example, at 5 bytes read with a length of 20, reads stop at
        // 25 bytes from bufferStart.
        final int length = readRawVarint32();
        checkRecursionLimit();
        final int oldLimit = pushLimit(length);
        ++messageDepth;
        final MessageLite result = (MessageLite) parser.parsePartialFrom(this, extensionRegistry);
        // A lastTag of 0 means parsing stopped because readTag reached the limit, not on an
        // end-group tag; a non-zero remaining count afterwards means the parser stopped early.
        checkLastTagWas(0);
        --messageDepth;
        if (getBytesUntilLimit() != 0) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        // The previous limit is restored only after both checks pass.
        popLimit(oldLimit);
        return result;
    }

    @Override
    public final void mergeMessage(final ProtoMessageBuilder builder, final ExtensionRegistry2 extensionRegistry)
            throws IOException {
        // Follows the same steps as readMessage, but merges fields into the given builder and
        // returns nothing.
        final int length = readRawVarint32();
        checkRecursionLimit();
        final int oldLimit = pushLimit(length);
        ++messageDepth;
        builder.mergeFrom(this, extensionRegistry);
        checkLastTagWas(0);
        --messageDepth;
        if (getBytesUntilLimit() != 0) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        popLimit(oldLimit);
    }

    @Override
    public final ByteArrayString readBytes() throws IOException {
        final int size = readRawVarint32();
        final byte[] buffer = this.buffer;
        // Positive sizes that fit go to ByteString2.copyFrom and advance bufferPos; a size of zero
        // returns ByteString2.EMPTY.
        if (size > 0 && size <= (bufferSize - bufferPos)) {
            final ByteArrayString result = ByteString2.copyFrom(buffer, bufferPos, size);
            bufferPos += size;
            return result;
        } else if (size == 0) {
            return ByteString2.EMPTY;
        }
        // Control reaches here only for sizes that are negative or larger than the bytes left, so
        // this block raises truncatedMessage or negativeSize.
        final byte[] bytes;
        if (size > 0 && size <= (bufferSize - bufferPos)) {
            final int pos = bufferPos;
            bufferPos = size + pos;
            bytes = Arrays.copyOfRange(buffer, pos, size + pos);
        } else if (size > 0) {
            throw InvalidProtocolBufferException.truncatedMessage();
        } else if (size != 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else {
            bytes = CharsetUtil.EMPTY_BYTE_ARRAY;
        }
        return new ByteArrayString(bytes);
    }

    @Override
    public final int readUInt32() throws IOException {return readRawVarint32();}

    @Override
    public final int readEnum() throws IOException {return readRawVarint32();}

    @Override
    public final int readSFixed32() throws IOException {return readRawLittleEndian32();}

    @Override
    public final long readSFixed64() throws IOException {return readRawLittleEndian64();}

    /**
     * ZigZag decoding maps the wire values 0, 1, 2 and 3 to 0, -1, 1 and -2.
     */
    @Override
    public final int readSInt32() throws IOException {return CodedInput.decodeZigZag32(readRawVarint32());}

    @Override
    public final long readSInt64() throws IOException {return CodedInput.decodeZigZag64(readRawVarint64());}
    @Override
    public final int readTag() throws IOException {
        // At the end of the data, or at a pushed limit, this returns 0 and sets lastTag to 0,
        // which readMessage checks for.
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        // A tag is the field number shifted left three bits plus the wire type; for example, 0x08
        // is field 1 with wire type 0.
        lastTag = readRawVarint32();
        // Field number zero is not a valid tag
        if ((lastTag >>> 3) == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /**
     * Returns true after skipping one field's value, and false only for an end-group tag, which
     * tells the caller that its enclosing group has ended.
     */
    @Override
    public final boolean skipField(final int tag) throws IOException {
        // Wire type is held in the low three bits of the tag
        switch (tag & 7) {
            case 0: // varint
            {
                final byte[] buffer = this.buffer;
                // A varint is at most ten bytes long, and a byte with its high bit clear, which is
                // non-negative as a Java byte, ends it.
                if (bufferSize - bufferPos >= 10) {
                    // Fast path:  We have enough bytes in the buffer to guarantee that
                    // this varint cannot run off the end of the buffer.
                    for (int i = 0; i < 10; i++) {
                        if (buffer[bufferPos++] >= 0) {
                            return true;
                        }
                    }
                    throw InvalidProtocolBufferException.malformedVarint();
                } else {
                    // Slow path:  This read might cross the end of the buffer, so
                    // we will have to check after each byte.
                    for (int i = 0; i < 10; ++i) {
                        final int pos = bufferPos;
                        if (pos == bufferSize) {
                            throw InvalidProtocolBufferException.truncatedMessage();
                        }
                        bufferPos = pos + 1;
                        if (buffer[pos] >= 0) {
                            return true;
                        }
                    }
                    throw InvalidProtocolBufferException.malformedVarint();
                }
            }
            case 1: // fixed64
                skipRawBytes(8);
                return true;
            case 2: // length-delimited
                // Skips a length-prefixed value; a negative or oversized length throws from
                // skipRawBytes.
                skipRawBytes(readRawVarint32());
                return true;
            case 3: // start group
                // skipMessage consumes fields up to an end-group tag, which must carry the same
                // field number with wire type 4; for example, start tag 43 (field 5, type 3)
                // expects 44.
                skipMessage();
                checkLastTagWas(((tag >>> 3) << 3) | 4);
                return true;
            case 4: // end group
                // With no group open, and if the tag came from readTag, lastTag holds this
                // non-zero end-group tag, so the check throws invalidEndTag.
                if (groupDepth == 0) {
                    checkLastTagWas(0);
                }
                return false;
            case 5: // fixed32
                skipRawBytes(4);
                return true;
            // Wire types 6 and 7 are not defined.
            default:
                throw InvalidProtocolBufferException.invalidWireType();
        }
    }

    @Override
    public final void checkLastTagWas(final int value) throws InvalidProtocolBufferException {
        if (lastTag != value) {
            throw InvalidProtocolBufferException.invalidEndTag();
        }
    }

    /**
     * Assembles four bytes with the least significant first; masking with 0xff stops sign
     * extension, so the bytes 01 00 00 80 give 0x80000001.
     */
    public final int readRawLittleEndian32() throws IOException {
        final int pos = bufferPos;
        if (bufferSize - pos < 4) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        bufferPos = pos + 4;
        final byte[] buffer = this.buffer;

        return (buffer[pos] & 0xff)
                | ((buffer[pos + 1] & 0xff) << 8)
                | ((buffer[pos + 2] & 0xff) << 16)
                | ((buffer[pos + 3] & 0xff) << 24);
    }

    public final long readRawLittleEndian64() throws IOException {
        final int pos = bufferPos;
        if (bufferSize - pos < 8) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        bufferPos = pos + 8;
        final byte[] buffer = this.buffer;
        // Each byte is widened to long before shifting, because an int shift by 32 or more would
        // wrap the shift count.
        return ((long) buffer[pos] & 0xff)
                | ((long) buffer[pos + 1] & 0xff) << 8
                | ((long) buffer[pos + 2] & 0xff) << 16
                | ((long) buffer[pos + 3] & 0xff) << 24
                | ((long) buffer[pos + 4] & 0xff) << 32
                | ((long) buffer[pos + 5] & 0xff) << 40
                | ((long) buffer[pos + 6] & 0xff) << 48
                | ((long) buffer[pos + 7] & 0xff) << 56;
    }

    @Override
    public final int readRawVarint32() throws IOException {
        // The fast path needs ten bytes from pos so that no read can run past bufferSize;
        // otherwise the slow path checks each byte.
        int pos = bufferPos;

        // See implementation notes for readRawVarint64
        fastpath:
        {
            if (bufferSize == pos) {
                break fastpath;
            }

            final byte[] buffer = this.buffer;
            int x;
            if ((x = buffer[pos++]) >= 0) {
                bufferPos = pos;
                return x;
            } else if (bufferSize - pos < 9) {
                break fastpath;
            } else if ((x ^= (buffer[pos++] << 7)) < 0) {
                x ^= (~0 << 7);
            } else if ((x ^= (buffer[pos++] << 14)) >= 0) {
                x ^= (~0 << 7) ^ (~0 << 14);
            } else if ((x ^= (buffer[pos++] << 21)) < 0) {
                x ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21);
            } else {
                // Byte five supplies the top four bits; bytes six to ten belong only to the upper
                // half of a 64-bit value, so they are skipped while their high bits are set.
                int y = buffer[pos++];
                x ^= y << 28;
                x ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21) ^ (~0 << 28);
                if (y < 0
                        && buffer[pos++] < 0
                        && buffer[pos++] < 0
                        && buffer[pos++] < 0
                        && buffer[pos++] < 0
                        && buffer[pos++] < 0) {
                    break fastpath; // Will throw malformedVarint()
                }
            }
            bufferPos = pos;
            return x;
        }
        // bufferPos is still unchanged here, so the slow path re-reads the varint from its start
        // and keeps only the low 32 bits of the result.
        return (int) readRawVarint64SlowPath();
    }

    public final long readRawVarint64() throws IOException {
        // Implementation notes:
        //
        // Optimized for one-byte values, expected to be common.
        //
        // Sign extension of (signed) Java bytes is usually a nuisance, but
        // we exploit it here to more easily obtain the sign of bytes read.
        // Instead of cleaning up the sign extension bits by masking eagerly,
        // we delay until we find the final (positive) byte, when we clear all
        // accumulated bits with one xor.  We depend on javac to constant fold.
        fastpath:
        {
            int pos = bufferPos;
            int limit = bufferSize;
            if (limit == pos) {
                break fastpath;
            }

            final byte[] buffer = this.buffer;
            long x;
            int y;
            if ((y = buffer[pos++]) >= 0) {
                bufferPos = pos;
                return y;
            } else if (limit - pos < 9) {
                break fastpath;
            } else if ((y ^= (buffer[pos++] << 7)) < 0) {
                x = y ^ (~0 << 7);
            } else if ((y ^= (buffer[pos++] << 14)) >= 0) {
                x = y ^ ((~0 << 7) ^ (~0 << 14));
            } else if ((y ^= (buffer[pos++] << 21)) < 0) {
                x = y ^ ((~0 << 7) ^ (~0 << 14) ^ (~0 << 21));
            } else if ((x = y ^ ((long) buffer[pos++] << 28)) >= 0L) {
                x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28);
            } else if ((x ^= ((long) buffer[pos++] << 35)) < 0L) {
                x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35);
            } else if ((x ^= ((long) buffer[pos++] << 42)) >= 0L) {
                x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28)
                        ^ (~0L << 35) ^ (~0L << 42);
            } else if ((x ^= ((long) buffer[pos++] << 49)) < 0L) {
                x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28)
                        ^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49);
            } else {
                x ^= ((long) buffer[pos++] << 56);
                x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28)
                        ^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49) ^ (~0L << 56);
                // A value that is still negative after nine bytes means a tenth byte follows; if
                // that byte also has its high bit set, the varint is too long.
                if (x < 0L) {
                    if (buffer[pos++] < 0L) {
                        break fastpath; // Will throw malformedVarint()
                    }
                }
            }
            bufferPos = pos;
            return x;
        }
        return readRawVarint64SlowPath();
    }

    public final long readRawVarint64SlowPath() throws IOException {
        // Decodes seven bits per byte, lowest group first, and checks bounds before each byte; ten
        // bytes in a row with the high bit set throw malformedVarint.
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            final int pos = bufferPos;
            if (pos == bufferSize) {
                throw InvalidProtocolBufferException.truncatedMessage();
            }
            bufferPos = pos + 1;
            final byte b = buffer[pos];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw InvalidProtocolBufferException.malformedVarint();
    }

    public final void skipRawBytes(final int size) throws InvalidProtocolBufferException {
        // bufferSize already reflects any pushed limit, so a skip can never pass the current
        // message end.
        if (size >= 0 && size <= (bufferSize - bufferPos)) {
            // We have all the bytes we need already.
            bufferPos += size;
        } else {
            if (size < 0) {
                throw InvalidProtocolBufferException.negativeSize();
            }
            throw InvalidProtocolBufferException.truncatedMessage();
        }
    }

    @Override
    public final int pushLimit(int byteLimit) throws InvalidProtocolBufferException {
        if (byteLimit < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        }
        // The limit is made absolute from bufferStart; an int overflow in this sum shows up as a
        // negative value.
        byteLimit += getTotalBytesRead();
        if (byteLimit < 0) {
            throw new InvalidProtocolBufferException("Protocol message was too large.  May be malicious.  Use CodedInputStream.setSizeLimit() to increase the size limit. If reading multiple messages, consider resetting the counter between each message using CodedInputStream.resetSizeCounter().");
        }
        final int oldLimit = currentLimit;
        // A nested limit may not extend past the enclosing one.
        if (byteLimit > oldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        currentLimit = byteLimit;
        recomputeBufferSizeAfterLimit();
        return oldLimit;
    }

    public final void recomputeBufferSizeAfterLimit() {
        // Worked example with off 10 and len 100, at 5 bytes read: pushLimit(20) sets currentLimit
        // to 25; bufferEnd is 100, so 75 bytes are hidden and bufferSize drops from 110 to 35, and
        // popping back to Integer.MAX_VALUE adds the 75 back and hides nothing.
        bufferSize += bufferSizeAfterLimit;
        final int bufferEnd = bufferSize - bufferStart;
        if (bufferEnd > currentLimit) {
            // Limit is in current buffer.
            bufferSizeAfterLimit = bufferEnd - currentLimit;
            bufferSize -= bufferSizeAfterLimit;
        } else {
            bufferSizeAfterLimit = 0;
        }
    }

    @Override
    public final void popLimit(final int oldLimit) {
        // oldLimit must be the value returned by the matching pushLimit.
        currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    @Override
    public final int getBytesUntilLimit() {
        if (currentLimit == Integer.MAX_VALUE) {
            return -1;
        }

        return currentLimit - getTotalBytesRead();
    }

    @Override
    public final boolean isAtEnd() {
        // True at the real end of the data and also at a pushed limit, because bufferSize is
        // clipped to that limit.
        return bufferPos == bufferSize;
    }

    @Override
    public final int getTotalBytesRead() {
        return bufferPos - bufferStart;
    }
}
