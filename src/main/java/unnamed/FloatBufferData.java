/*
 * Holds a FloatBuffer reference, a fixed capacity and a mutable count.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class FloatBufferData {
    public FloatBuffer buffer;
    public final int capacity;
    public int count;

    public FloatBufferData(String str, int i) {
        this.capacity = i;
    }
}
