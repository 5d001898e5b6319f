package unnamed;

import java.nio.ByteBuffer;

/**
 * A buffer of sample data going into a decoder: the bytes (data), the sample time and flags
 * (1 key frame, 4 end of stream, 0x10000000 has supplemental data). bufferReplacementMode says how
 * data grows when it is too small: 0 it cannot (IllegalStateException), 1 a heap buffer, 2 a
 * direct one; paddingSize more bytes are always made room for.
 */
public class InputBuffer {
    public final int bufferReplacementMode;
    public final int paddingSize;
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public long timeUs;
    public int flags;

    public InputBuffer(int bufferReplacementMode, int paddingSize) {
        this.bufferReplacementMode = bufferReplacementMode;
        this.paddingSize = paddingSize;
    }

    public final boolean getFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void addFlag(int flag) {
        this.flags |= flag;
    }

    public final boolean isEndOfStream() {
        return getFlag(4);
    }

    public final boolean isKeyFrame() {
        return getFlag(1);
    }

    public final boolean hasSupplementalData() {
        return getFlag(0x10000000);
    }

    public void clear() {
        this.flags = 0;
        if (this.data != null) {
            this.data.clear();
        }
        if (this.supplementalData != null) {
            this.supplementalData.clear();
        }
    }

    /** Makes room for length more bytes after data's position, keeping what it holds. */
    public final void ensureSpace(int length) {
        length += this.paddingSize;
        if (this.data == null) {
            this.data = createBuffer(length, 0);
            return;
        }
        int position = this.data.position();
        int required = position + length;
        if (this.data.capacity() >= required) {
            return;
        }
        ByteBuffer grown = createBuffer(required, this.data.capacity());
        grown.order(this.data.order());
        this.data.flip();
        grown.put(this.data);
        this.data = grown;
    }

    public final ByteBuffer createBuffer(int required, int capacity) {
        if (this.bufferReplacementMode == 1) {
            return ByteBuffer.allocate(required);
        }
        if (this.bufferReplacementMode == 2) {
            return ByteBuffer.allocateDirect(required);
        }
        throw new IllegalStateException("Buffer too small (" + capacity + " < " + required + ")");
    }
}
