/*
 * An OutputStream that collects written bytes into a chain of BufferChunks obtained from the chunk
 * source's platform adapter. Earlier chunks stay in the list in the order they were allocated.
 * When the current chunk fills, a new chunk is appended that is at least twice what the old one
 * had taken. Single-byte writes go straight into the current chunk while it has room.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;

public final class ChunkedBufferStream extends OutputStream {
    public BufferChunk currentChunk;
    public final ChunkSource chunkSource;
    /**
     * Every chunk ever allocated, oldest first; a full chunk stays here after currentChunk moves
     * on.
     */
    public final ArrayList chunks = new ArrayList();

    public ChunkedBufferStream(ChunkSource source) {
        this.chunkSource = source;
    }

    @Override
    public final void write(byte[] bytes, int offset, int count) {
        PlatformCompatAdapter platformCompatAdapter = this.chunkSource.platformAdapter;
        BufferChunk chunk = this.currentChunk;
        ArrayList arrayList = this.chunks;
        if (chunk == null) {
            // The first chunk holds at least 4096 bytes, or the whole write if that is larger. It
            // is allocated even when count is 0.
            int max = Math.max(4096, count);
            platformCompatAdapter.getClass();
            BufferChunk newChunk = PlatformCompatAdapter.createBufferPool(max);
            this.currentChunk = newChunk;
            arrayList.add(newChunk);
        }
        while (count > 0) {
            int min = Math.min(count, this.currentChunk.remaining);
            BufferChunk current = this.currentChunk;
            if (min == 0) {
                // Current chunk is full: allocate a larger one.
                int max2 = Math.max(count, current.written * 2);
                platformCompatAdapter.getClass();
                BufferChunk grownChunk = PlatformCompatAdapter.createBufferPool(max2);
                this.currentChunk = grownChunk;
                arrayList.add(grownChunk);
            } else {
                current.write(bytes, offset, min);
                offset += min;
                count -= min;
            }
        }
    }

    @Override
    public final void write(int i) {
        BufferChunk chunk = this.currentChunk;
        // Fast path that updates the chunk's counters directly. With no chunk or no room left, the
        // array path below allocates one.
        if (chunk != null && chunk.remaining > 0) {
            chunk.buffer.writeByte(i);
            BufferChunk current = this.currentChunk;
            current.remaining--;
            current.written++;
            return;
        }
        write(new byte[]{(byte) i}, 0, 1);
    }
}
