package unnamed;

/**
 * HTTP/2 settings by index: 1 header table size, 2 enable push, 4 max concurrent streams,
 * 5 max frame size, 6 max header list size, 7 initial window size (on the wire 4 and 7 are sent as
 * 3 and 4). Bit i of set marks values[i] as present.
 */
public final class Settings {
    public int set;
    public final int[] values = new int[10];

    /** Ids outside 0 to 9 are ignored. */
    public Settings put(int id, int value) {
        if (id >= 0 && id < this.values.length) {
            this.set |= 1 << id;
            this.values[id] = value;
        }
        return this;
    }

    public boolean isSet(int id) {
        return (this.set & (1 << id)) != 0;
    }

    /** The initial flow-control window of a stream (id 7); 65535 when not set. */
    public int size() {
        return isSet(7) ? this.values[7] : 65535;
    }

    /** The largest frame payload the peer takes (id 5); 16384 when not set. */
    public int maxFrameSize() {
        return isSet(5) ? this.values[5] : 16384;
    }
}
