/*
 * Turns a header list into a flat array of alternating names and values, Base64-decoding values
 * whose name matches ByteArrays.MARKER. A marker value without commas is decoded in place. The
 * first marker value with a comma switches to a list-based rebuild that splits every remaining
 * marker value at commas into separate pairs, so the result can be longer than twice the header
 * count.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.logging.Logger;

public abstract class HeaderCodec {
    private static final Logger logger = Logger.getLogger(HeaderCodec.class.getName());

    // Flattens the headers into name/value pairs. Values under the marker name are decoded,
    // and a comma-separated value under it becomes one pair per element.
    public static byte[][] expandCommaValues(ArrayList<HeaderEntry> headers) {
        boolean hasComma;
        // Two slots per header: the name at an even index and its value at the next odd index.
        byte[][] out = new byte[headers.size() * 2][];
        int pos = 0;
        Iterator<HeaderEntry> it = headers.iterator();
        while (it.hasNext()) {
            HeaderEntry header = it.next();
            out[pos] = header.name.toByteArray();
            int valuePos = pos + 1;
            out[valuePos] = header.value.toByteArray();
            pos = valuePos + 1;
        }
        byte[] COOKIE_BYTES = ByteArrays.MARKER;
        for (int keyIndex = 0; keyIndex < out.length; keyIndex += 2) {
            int valueIndex = keyIndex + 1;
            if (ByteArrays.matches(out[keyIndex], COOKIE_BYTES)) {
                byte[] value = out[valueIndex];
                hasComma = false;
                for (int ci = 0; ci < value.length; ci++) {
                    // 44 is the ASCII comma.
                    if (value[ci] == 44) {
                        hasComma = true;
                        break;
                    }
                }
                if (!hasComma) {
                    // Invalid Base64 makes the decoder throw IllegalArgumentException, which is
                    // not caught here.
                    out[valueIndex] = Base64.getDecoder().decode(new String(value, StandardCharsets.US_ASCII));
                } else {
                    ArrayList<byte[]> list = new ArrayList<>(out.length + 10);
                    // Pairs before this one are copied as they stand, including values already
                    // decoded in place.
                    for (int j = 0; j < keyIndex; j++) {
                        list.add(out[j]);
                    }
                    for (int index = keyIndex; index < out.length; index += 2) {
                        byte[] entryName = out[index];
                        byte[] entryValue = out[index + 1];
                        if (!ByteArrays.matches(entryName, COOKIE_BYTES)) {
                            list.add(entryName);
                            list.add(entryValue);
                        } else {
                            int begin = 0;
                            // end runs one past the last byte so the final segment is emitted; a
                            // value with one comma yields two pairs with the same name, and an
                            // empty segment from two adjacent commas or a trailing comma decodes
                            // to an empty array.
                            for (int end = 0; end <= entryValue.length; end++) {
                                if (end == entryValue.length || entryValue[end] == 44) {
                                    list.add(entryName);
                                    list.add(Base64.getDecoder().decode(new String(entryValue, begin, end - begin, StandardCharsets.US_ASCII)));
                                    begin = end + 1;
                                }
                            }
                        }
                    }
                    // Returns at once, because the rebuild already handled every later marker
                    // pair.
                    return list.toArray(new byte[0][]);
                }
            }
        }
        // Reached only when no marker value held a comma; the array keeps its original length.
        return out;
    }
}
