/*
 * Wraps a caching upstream source and passes plain URIs straight through. Only when the URI path
 * ends in .m2ts or .mts does it map transport-stream offsets onto upstream offsets and strip
 * packet prefixes while reading. open maps the requested position and length onto an upstream
 * range, opens upstream with that range, and works out how many transport bytes the span can
 * yield. read copies payload out of a 48 KiB staging buffer that fillBuffer refills, and it tracks
 * how much of the current 188-byte packet is left. close resets every field so the instance can be
 * opened again.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/**
 * Reads 192-byte M2TS packets from the upstream source and hands out the
 * contained 188-byte transport stream packets without their 4-byte prefix.
 */
public final class PacketAlignedDataSource implements DataSource {
    public final PlaylistCachingDataSource upstream;
    public final byte[] buffer;
    public boolean isTransportStream;
    /**
     * Payload bytes left in the current 188-byte packet; when this reaches 0, the next read first
     * skips a 4-byte prefix.
     */
    public int packetBytesRemaining;
    /**
     * -1 means the length is unknown; otherwise reads are capped to this value and 0 means end of
     * data.
     */
    public long bytesRemaining;
    public int bufferPosition;
    public int bufferLimit;

    public PacketAlignedDataSource(PlaylistCachingDataSource dataSource2) {
        this.upstream = dataSource2;
        this.buffer = new byte[49152];
        this.bytesRemaining = -1L;
    }

    @Override
    public final void close() {
        try {
            this.upstream.close();
        } finally {
            this.isTransportStream = false;
            this.packetBytesRemaining = 0;
            this.bytesRemaining = -1L;
            this.bufferPosition = 0;
            this.bufferLimit = 0;
        }
    }

    @Override
    public final Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    @Override
    public final long open(DataSpec dataSpec) {
        dataSpec.getClass();
        long limit = dataSpec.length;
        this.isTransportStream = false;
        this.packetBytesRemaining = 0;
        this.bytesRemaining = -1L;
        this.bufferPosition = 0;
        this.bufferLimit = 0;
        Uri uri = dataSpec.uri;
        uri.getClass();
        String uriPath = uri.getPath();
        // The extension test ignores case, so .M2TS also matches; a URI without a path is treated
        // as plain data.
        this.isTransportStream = uriPath != null && (StringMatchUtil.endsWithOptionalCase(uriPath, ".m2ts", true) || StringMatchUtil.endsWithOptionalCase(uriPath, ".mts", true));
        if (!this.isTransportStream) {
            return this.upstream.open(dataSpec);
        }
        long start = dataSpec.position;
        if (((start < 0L ? 1 : 0) | (start >= 0L ? 1 : 0)) == 0) {
            throw new ArithmeticException();
        }
        // alignedStart is the upstream offset that CoreHelpers.scaleByPacketSize derives from the
        // transport offset start.
        long alignedStart = CoreHelpers.scaleByPacketSize(start);
        long alignedLength;
        // An unbounded request stays unbounded upstream; a bounded one maps its first and last
        // byte separately and takes the inclusive span between them.
        if (limit == -1L) {
            alignedLength = -1L;
        } else {
            if (start < 0L) {
                ArgumentChecks.fail("Failed requirement.");
                return 0L;
            }
            if (limit <= 0L) {
                ArgumentChecks.fail("Failed requirement.");
                return 0L;
            }
            long lastOffset = limit - 1L;
            long lastByte = start + lastOffset;
            // Sign tests on the operands and the sum throw ArithmeticException when start +
            // lastOffset overflows a long, and the later checks use the same pattern for their own
            // sum or difference.
            if ((((start ^ lastOffset) < 0L ? 1 : 0) | ((start ^ lastByte) >= 0L ? 1 : 0)) == 0) {
                throw new ArithmeticException();
            }
            long alignedEnd = CoreHelpers.scaleByPacketSize(lastByte);
            long alignedFirstByte = CoreHelpers.scaleByPacketSize(start);
            long alignedSpan = alignedEnd - alignedFirstByte;
            if ((((alignedEnd ^ alignedFirstByte) >= 0L ? 1 : 0) | ((alignedEnd ^ alignedSpan) >= 0L ? 1 : 0)) == 0) {
                throw new ArithmeticException();
            }
            alignedLength = alignedSpan + 1L;
            if ((((alignedSpan ^ 1L) < 0L ? 1 : 0) | ((alignedSpan ^ alignedLength) >= 0L ? 1 : 0)) == 0) {
                throw new ArithmeticException();
            }
        }
        ReadSpecBuilder builder = new ReadSpecBuilder();
        builder.uri = dataSpec.uri;
        builder.httpMethod = dataSpec.httpMethod;
        builder.httpBody = dataSpec.httpBody;
        builder.httpRequestHeaders = dataSpec.httpRequestHeaders;
        builder.position = dataSpec.position;
        builder.length = dataSpec.length;
        builder.flags = dataSpec.flags;
        builder.position = alignedStart;
        builder.length = alignedLength;
        CoreHelpers.checkNotNull(builder.uri, "The uri must be set.");
        long openLength = this.upstream.open(new DataSpec(builder.uri, builder.httpMethod, builder.httpBody, builder.httpRequestHeaders, builder.position, builder.length, builder.flags));
        long dataBytes;
        if (openLength == -1L) {
            dataBytes = -1L;
        } else {
            long alignedEndPlusOne = alignedStart + openLength;
            if ((((openLength ^ alignedStart) < 0L ? 1 : 0) | ((alignedStart ^ alignedEndPlusOne) >= 0L ? 1 : 0)) == 0) {
                throw new ArithmeticException();
            }
            if (alignedEndPlusOne < 0L) {
                ArgumentChecks.fail("Failed requirement.");
                return 0L;
            }
            // Converts the upstream end offset back into transport bytes: with alignedStart 0 and
            // openLength 400, 400 / 192 = 2 whole packets and 400 % 192 = 16, minus 4 prefix bytes
            // leaves 12, so 2 * 188 + 12 = 388.
            long packetsBeforeLast = alignedEndPlusOne / 192L;
            long offsetInPacket = MediaUtils.coerceIn(alignedEndPlusOne % 192L - 4L, 0L, 188L);
            int leadingZeros = Long.numberOfLeadingZeros(packetsBeforeLast) + Long.numberOfLeadingZeros(~packetsBeforeLast) + Long.numberOfLeadingZeros(188L) + Long.numberOfLeadingZeros(-189L);
            long scaled;
            // overflow-checked packetsBeforeLast * 188
            multiply: {
                // The summed leading-zero counts bound the bit width of the product: above 65 it
                // cannot overflow and is multiplied directly, at 64 or 65 it is checked by
                // dividing back, and below 64 it is rejected.
                if (leadingZeros <= 65) {
                    if (leadingZeros >= 64) {
                        scaled = packetsBeforeLast * 188L;
                        if (packetsBeforeLast == 0L || scaled / packetsBeforeLast == 188L) {
                            break multiply;
                        }
                    }
                    throw new ArithmeticException();
                }
                scaled = packetsBeforeLast * 188L;
            }
            long bytesBeforeLast = scaled + offsetInPacket;
            if ((((offsetInPacket ^ scaled) < 0L ? 1 : 0) | ((scaled ^ bytesBeforeLast) >= 0L ? 1 : 0)) == 0) {
                throw new ArithmeticException();
            }
            long transportBytes = bytesBeforeLast - start;
            // A negative count, meaning the upstream span ends before start, is reported as 0
            // bytes.
            dataBytes = transportBytes < 0 ? 0L : transportBytes;
        }
        // If both lengths are known the smaller is used, if only one is known that one is used,
        // and if neither is known the result stays -1.
        long resultLength = (limit == -1L || dataBytes == -1L) ? (limit == -1L ? dataBytes : limit) : Math.min(limit, dataBytes);
        this.bytesRemaining = resultLength;
        // start % 188 is the position inside the current packet, so a start of 200 leaves 188 - 12
        // = 176 bytes before the first prefix skip.
        this.packetBytesRemaining = 188 - ((int) (start % 188L));
        return resultLength;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        this.upstream.upstream.addTransferListener(transferListener);
    }

    @Override
    public final Uri getUri() {
        return this.upstream.upstream.getUri();
    }

    /**
     * Refills from offset 0 only once the buffer is fully consumed, looping past zero-byte reads,
     * and returns false when upstream reports end of input (-1).
     */
    public final boolean fillBuffer() {
        int i;
        if (this.bufferPosition >= this.bufferLimit) {
            this.bufferPosition = 0;
            do {
                i = this.upstream.read(this.buffer, 0, this.buffer.length);
                this.bufferLimit = i;
            } while (i == 0);
            if (this.bufferLimit == -1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        buffer.getClass();
        if (!this.isTransportStream) {
            return this.upstream.read(buffer, offset, length);
        }
        if (length == 0) {
            return 0;
        }
        int totalRead = 0;
        if (this.bytesRemaining == 0) {
            return -1;
        }
        if (this.bytesRemaining != -1L) {
            length = (int) Math.min(length, this.bytesRemaining);
        }
        while (true) {
            if (totalRead >= length) {
                break;
            }
            if (this.packetBytesRemaining == 0) {
                // skip the 4-byte prefix of the next M2TS packet
                int headerBytesLeft = 4;
                boolean headerSkipped = true;
                while (true) {
                    if (headerBytesLeft <= 0) {
                        break;
                    }
                    // Reaching the end of input while skipping a prefix stops the read and returns
                    // whatever was already copied.
                    if (!fillBuffer()) {
                        headerSkipped = false;
                        break;
                    }
                    int skipCount = Math.min(headerBytesLeft, this.bufferLimit - this.bufferPosition);
                    this.bufferPosition += skipCount;
                    headerBytesLeft -= skipCount;
                }
                if (!headerSkipped) {
                    break;
                }
                this.packetBytesRemaining = 188;
            }
            if (!fillBuffer()) {
                break;
            }
            // Each copy is bounded by the room left for the caller, the bytes left in the packet
            // and the bytes left in the buffer, so no prefix byte is ever copied.
            int toRead = Math.min(length - totalRead, Math.min(this.packetBytesRemaining, this.bufferLimit - this.bufferPosition));
            System.arraycopy(this.buffer, this.bufferPosition, buffer, offset + totalRead, toRead);
            this.bufferPosition += toRead;
            totalRead += toRead;
            this.packetBytesRemaining -= toRead;
        }
        // -1 signals end of data only when this call copied nothing.
        if (totalRead == 0) {
            return -1;
        }
        if (this.bytesRemaining != -1L) {
            this.bytesRemaining -= totalRead;
        }
        return totalRead;
    }
}
