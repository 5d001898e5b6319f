/*
 * Batches several input buffers into one by copying their bytes into this buffer's data. The first
 * input supplies the time and the key-frame flag, and the last input's time is recorded in
 * lastTimestamp. append refuses once maxAppends inputs are held or the combined bytes would pass a
 * size cap, and clear resets the count so batching can start over.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class AppendableBuffer extends InputBuffer {
    public int appendCount;
    public int maxAppends;
    public long lastTimestamp;

    public AppendableBuffer(int bufferReplacementMode, int initialCapacity) {
        super(bufferReplacementMode, initialCapacity);
    }

    @Override
    public final void clear() {
        super.clear();
        this.appendCount = 0;
    }

    /**
     * When data is already held, returns false without copying once maxAppends is reached or the
     * size cap would be passed; the first input is accepted whatever its size.
     */
    public final boolean append(InputBuffer inputBuffer) {
        CoreHelpers.checkStateBoolean(!inputBuffer.getFlag(0x40000000));
        CoreHelpers.checkStateBoolean(!inputBuffer.hasSupplementalData());
        CoreHelpers.checkStateBoolean(!inputBuffer.isEndOfStream());
        if (this.hasData()) {
            if (this.appendCount >= this.maxAppends) {
                return false;
            }
            ByteBuffer newData = inputBuffer.data;
            if (newData != null) {
                ByteBuffer existingData = this.data;
                // Refuse to batch past the combined size cap.
                if (existingData != null && existingData.position() + newData.remaining() > 0x2EE000) {
                    return false;
                }
            }
        }
        if (this.appendCount++ == 0) {
            this.timeUs = inputBuffer.timeUs;
            if (inputBuffer.isKeyFrame()) {
                this.setFlags(1);
            }
        }
        ByteBuffer newData = inputBuffer.data;
        if (newData != null) {
            this.ensureSpace(newData.remaining());
            this.data.put(newData);
        }
        this.lastTimestamp = inputBuffer.timeUs;
        return true;
    }

    public final boolean hasData() {
        return this.appendCount > 0;
    }
}
