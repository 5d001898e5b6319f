/*
 * Filter over an upstream source whose stream interleaves fixed-size payload chunks with sample
 * blocks. Callers receive only payload bytes, and each block with data left after trimming becomes
 * one sample on the track's output. The remaining field counts payload bytes left in the current
 * chunk, and a block is read when it reaches zero. open and close throw, so this wrapper never
 * opens or closes the upstream itself.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * 每读取 chunkSize 字节的数据后，读取一段带长度前缀的样本数据并写入 {@link MetadataTrack} 的输出，
 * 这段样本数据不会返回给调用方。
 */
public final class SampleUnpackingDataSource implements DataSource {

    public final DataSource upstream;
    public final int chunkSize;
    public final MetadataTrack output;
    public final byte[] oneByteBuffer;

    public int remaining;

    public SampleUnpackingDataSource(
            DataSource upstream,
            int chunkSizeInKb,
            MetadataTrack mediaTimeUsResolver) {

        // Requires a positive chunk size.
        CoreHelpers.checkStateBoolean(chunkSizeInKb > 0);

        this.upstream = upstream;
        // Used as a byte count: read lowers remaining by each call's byte count and resets it to
        // this value.
        this.chunkSize = chunkSizeInKb;
        this.output = mediaTimeUsResolver;

        // Reused buffer for the single length byte at the start of each block.
        this.oneByteBuffer = new byte[1];
        // Starts with a full chunk, so the stream must begin with payload rather than a block.
        this.remaining = chunkSizeInKb;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        upstream.addTransferListener(listener);
    }

    @Override
    public long open(DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read(byte[] chunk, int offset, int length) {
        if (remaining == 0) {
            // 解包数据段。
            if (upstream.read(oneByteBuffer, 0, 1) == -1) {
                // 文件末尾。
                return -1;
            }
            // A length byte of 3 gives a 48-byte block; 0 means no block data, and the largest,
            // 255, gives 4080 bytes.
            int sampleSize = (oneByteBuffer[0] & 0xFF) << 4; // 长度字节以 16 字节为单位。
            if (sampleSize != 0) {
                byte[] data = new byte[sampleSize];
                int readBytes = 0;
                // Reads until the block is complete; an end of stream partway through returns -1
                // and leaves remaining at 0, so the next call tries to read a block again.
                while (readBytes < data.length) {
                    int currentReadBytes = upstream.read(data, readBytes, data.length - readBytes);
                    if (currentReadBytes == -1) {
                        return -1;
                    }
                    readBytes += currentReadBytes;
                }
                // 去除末尾的零字节。
                while (sampleSize > 0 && data[sampleSize - 1] == 0) {
                    sampleSize--;
                }
                // A block of only zero bytes is consumed but produces no sample.
                if (sampleSize > 0) {
                    SampleBuffer buffer = new SampleBuffer(data, sampleSize);
                    // 写入样本。
                    MetadataTrack track = this.output;
                    // The first sample takes baseTimeUs; later ones take the larger of the time
                    // source's latest time and baseTimeUs, so no sample time falls below the base.
                    long sampleTimeUs =
                            !track.hasWrittenSample
                                    ? track.baseTimeUs
                                    : Math.max(track.timeSource.latestTimeUs(true), track.baseTimeUs);
                    int size = buffer.bytesLeft();
                    track.sampleOutput.writeSampleData(size, buffer);
                    track.sampleOutput.sampleMetadata(
                            sampleTimeUs,
                            1,
                            size,
                            0,
                            null);
                    // Set after writing so that later samples take their time from the time source
                    // instead of the base alone.
                    track.hasWrittenSample = true;
                }
            }
            // Reset even when no sample was written, so every block boundary starts a new full
            // chunk.
            remaining = chunkSize;
        }
        // Caps the read at the chunk's remaining bytes so a caller never gets bytes past the next
        // block; for example, remaining 10 and length 4096 read at most 10.
        length = Math.min(remaining, length);
        int readCount = upstream.read(chunk, offset, length);
        if (readCount == -1) {
            return -1;
        }
        // A zero-byte read leaves remaining unchanged, so the block boundary stays where it was.
        remaining -= readCount;
        return readCount;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }
}
