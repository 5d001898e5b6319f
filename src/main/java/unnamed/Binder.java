package unnamed;

import java.util.ArrayDeque;

/** Lends out byte buffers of a size and takes them back for reuse. */
public final class Binder {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public synchronized byte[] obtain(int size) {
        byte[] buffer = this.free.poll();
        return buffer != null && buffer.length >= size ? buffer : new byte[size];
    }

    public synchronized void recycle(byte[] buffer) {
        this.free.offer(buffer);
    }
}
