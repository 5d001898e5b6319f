/*
 * Decodes tagged values from a SampleBuffer, where a one-byte type marker picks how the following
 * bytes are read. readValue is the entry point and recurses into itself for list elements and map
 * entries, while readObject and readString read counted maps and length-prefixed strings. All
 * reads advance the shared buffer position, so values must be read strictly in stream order. A
 * marker with no matching case yields null, and the container readers drop such entries instead of
 * storing them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Decoder extends PayloadReader {
    public long count;
    public long[] timestamps;
    public long[] durations;

    public Amf0Decoder(Object obj) {
        super(obj);
    }

    /**
     * Marker 0 is an 8-byte double, 1 a boolean byte, 2 a string, 3 a map ended by marker 9, 8 a
     * counted map, 10 a counted list and 11 a date; anything else returns null without consuming
     * bytes.
     */
    public static Serializable readValue(int i, SampleBuffer mzBuffer) {
        if (i == 0) {
            return Double.valueOf(Double.longBitsToDouble(mzBuffer.readLong()));
        }
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 8) {
                        if (i != 10) {
                            if (i != 11) {
                                return null;
                            }
                            // The date is stored as a double of milliseconds and truncated to
                            // long; the two bytes after it are skipped and not used.
                            Date date = new Date((long) Double.longBitsToDouble(mzBuffer.readLong()));
                            mzBuffer.skipBytes(2);
                            return date;
                        }
                        int size = mzBuffer.readUnsignedIntToInt();
                        // Capacity is clamped so a large declared count cannot force a big
                        // allocation; the loop still runs the full declared count.
                        ArrayList arrayList = new ArrayList(initialCapacity(size, mzBuffer));
                        for (int i2 = 0; i2 < size; i2++) {
                            Serializable readValue = readValue(mzBuffer.readUnsignedByte(), mzBuffer);
                            // A null element (unknown marker) is dropped, so the list can be
                            // shorter than the declared size.
                            if (readValue != null) {
                                arrayList.add(readValue);
                            }
                        }
                        return arrayList;
                    }
                    return readObject(mzBuffer);
                }
                HashMap hashMap = new HashMap();
                while (true) {
                    // A key is read before each marker, so the end marker 9 must follow a key
                    // string, which is then discarded.
                    String readString = readString(mzBuffer);
                    int next = mzBuffer.readUnsignedByte();
                    if (next == 9) {
                        return hashMap;
                    }
                    Serializable readValue2 = readValue(next, mzBuffer);
                    if (readValue2 != null) {
                        hashMap.put(readString, readValue2);
                    }
                }
            }
            return readString(mzBuffer);
        }
        // Only byte value 1 is true; 0, 2 or any other value gives false.
        return mzBuffer.readUnsignedByte() == 1;
    }

    /**
     * Reads a 32-bit count, then that many key/value pairs, each value led by its own marker byte;
     * a null value leaves its key out of the map.
     */
    public static HashMap readObject(SampleBuffer mzBuffer) {
        int size = mzBuffer.readUnsignedIntToInt();
        HashMap hashMap = new HashMap(initialCapacity(size, mzBuffer));
        for (int i = 0; i < size; i++) {
            String readString = readString(mzBuffer);
            Serializable readValue = readValue(mzBuffer.readUnsignedByte(), mzBuffer);
            if (readValue != null) {
                hashMap.put(readString, readValue);
            }
        }
        return hashMap;
    }

    private static int initialCapacity(int count, SampleBuffer mzBuffer) {
        // Caps the count at the bytes left, since each entry needs at least one byte: a count of
        // 1000000 with 50 bytes left gives 50, and a negative count gives 0.
        return Math.max(0, Math.min(count, mzBuffer.data.length - mzBuffer.position));
    }

    public static String readString(SampleBuffer mzBuffer) {
        // The length is an unsigned 16-bit prefix, so a string holds at most 65535 bytes.
        int length = mzBuffer.readUnsignedShort();
        // The start offset is captured before skipping, so the String is built from the bytes just
        // passed over, using the platform default charset.
        int i = mzBuffer.position;
        mzBuffer.skipBytes(length);
        return new String(mzBuffer.data, i, length);
    }
}
