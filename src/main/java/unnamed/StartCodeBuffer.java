package unnamed;

import java.util.Arrays;

/**
 * Collects one unit of a start-code stream of type targetType: start begins it (data then holds
 * 00 00 01), append adds bytes, end closes it less discardPadding trailing bytes that belonged to
 * the next start code and returns whether a unit was collected.
 */
public final class StartCodeBuffer {
    public final int targetType;
    public boolean isFilling;
    public boolean isCompleted;
    public Object data;
    public int length;

    public StartCodeBuffer(int targetType) {
        this.targetType = targetType;
        byte[] bytes = new byte[128];
        bytes[2] = 1;
        this.data = bytes;
    }

    public void reset() {
        this.isFilling = false;
        this.isCompleted = false;
    }

    public void start(int type) {
        CoreHelpers.checkStateTrue(!this.isFilling);
        this.isFilling = type == this.targetType;
        if (this.isFilling) {
            this.length = 3;
            this.isCompleted = false;
        }
    }

    public void append(byte[] bytes, int offset, int limit) {
        if (!this.isFilling) {
            return;
        }
        int count = limit - offset;
        byte[] buffer = (byte[]) this.data;
        if (buffer.length < this.length + count) {
            buffer = Arrays.copyOf(buffer, (this.length + count) * 2);
            this.data = buffer;
        }
        System.arraycopy(bytes, offset, buffer, this.length, count);
        this.length += count;
    }

    public boolean end(int discardPadding) {
        if (!this.isFilling) {
            return false;
        }
        this.length -= discardPadding;
        this.isFilling = false;
        this.isCompleted = true;
        return true;
    }
}
