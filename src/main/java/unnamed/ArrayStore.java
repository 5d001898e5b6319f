/*
 * Keeps four separate append-only lists, each stored as two parallel arrays with its own counter:
 * int key/value pairs, floats tagged with an int, strings tagged with an int id, and booleans
 * tagged with an int id. Each add method checks its counter against the first array's length. When
 * that array is full, it doubles both arrays together, then writes the two values at the counter
 * slot and increments the counter. The constructor allocates nothing. Callers must assign every
 * array a non-empty starting array before the first add, since doubling a zero length still gives
 * zero.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayStore {
    /**
     * flagIds[i] and flagValues[i] form the i-th boolean entry; only slots below flagCount hold
     * data.
     */
    public int[] flagIds;
    public boolean[] flagValues;
    public int flagCount;
    public int floatCount;
    public float[] floatValues;
    public int[] intValues;
    /**
     * keys[i] pairs with values[i] for every i below pairCount.
     */
    public int[] keys;
    public int pairCount;
    public int stringCount;
    public int[] stringIds;
    public String[] stringValues;
    public int[] values;

    public ArrayStore() {
        super();
    }

    public final void addFloatEntry(float floatValue, int intValue) {
        int count = this.floatCount;
        int[] ints = this.intValues;
        // Only the int array's length is checked, so both arrays of a pair must start at the same
        // length. Example: with length 4 and count 4, both grow to 8 before slot 4 is written.
        if(count >= ints.length) {
            this.intValues = Arrays.copyOf(ints, ints.length * 2);
            float[] floats = this.floatValues;
            this.floatValues = Arrays.copyOf(floats, floats.length * 2);
        }

        int index = this.floatCount;
        this.intValues[index] = intValue;
        float[] floats = this.floatValues;
        this.floatCount = index + 1;
        floats[index] = floatValue;
    }

    public final void addIntPair(int key, int value) {
        int count = this.pairCount;
        int[] keyArray = this.keys;
        if(count >= keyArray.length) {
            this.keys = Arrays.copyOf(keyArray, keyArray.length * 2);
            int[] valueArray = this.values;
            this.values = Arrays.copyOf(valueArray, valueArray.length * 2);
        }

        int index = this.pairCount;
        this.keys[index] = key;
        int[] valueArray = this.values;
        this.pairCount = index + 1;
        valueArray[index] = value;
    }

    public final void addStringEntry(int id, String value) {
        int count = this.stringCount;
        int[] ids = this.stringIds;
        if(count >= ids.length) {
            this.stringIds = Arrays.copyOf(ids, ids.length * 2);
            String[] strings = this.stringValues;
            this.stringValues = Arrays.copyOf(strings, strings.length * 2);
        }

        int index = this.stringCount;
        this.stringIds[index] = id;
        String[] strings = this.stringValues;
        this.stringCount = index + 1;
        strings[index] = value;
    }

    public final void addBooleanEntry(int id, boolean value) {
        int count = this.flagCount;
        int[] ids = this.flagIds;
        if(count >= ids.length) {
            this.flagIds = Arrays.copyOf(ids, ids.length * 2);
            boolean[] flags = this.flagValues;
            this.flagValues = Arrays.copyOf(flags, flags.length * 2);
        }

        int index = this.flagCount;
        this.flagIds[index] = id;
        boolean[] flags = this.flagValues;
        this.flagCount = index + 1;
        flags[index] = value;
    }
}
