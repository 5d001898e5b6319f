package unnamed;

import java.util.Arrays;

/** The ints from head a up to tail b of values: setting b to a empties it, a(value) adds at the tail. */
public final class CircularIntArray {
    public int[] values = new int[4];
    public int a;
    public int b;

    public void a(int value) {
        if (b == values.length) {
            values = Arrays.copyOf(values, values.length * 2);
        }
        values[b++] = value;
    }
}
