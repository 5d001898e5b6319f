/*
 * Decodes HTTP/2 header blocks and encodes header lists in the HPACK format. The static
 * initializer turns the per-symbol code lengths into canonical Huffman lookup tables once per
 * class load. readHeaders walks a block byte by byte, picks the field representation from the high
 * bits of its first byte, reads prefix integers and strings through readInt and readString, and
 * looks up or adds entries through entry and insert. The dynamic table and its byte count are
 * per-instance state, so one instance has to see every block of a connection, in order.
 * writeHeaders is static and never touches a table.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * HPACK header compression (RFC 7541) for HTTP/2. A Hpack instance decodes the header blocks of
 * one connection against the static table and its dynamic table, Huffman-coded strings included;
 * writeHeaders encodes fields as plain literals that are never indexed.
 */
public final class Hpack {
    /** Static table entries 1 to 61: names and values alternating. */
    private static final String[] STATIC_TABLE = {
            ":authority", "", ":method", "GET", ":method", "POST", ":path", "/", ":path", "/index.html",
            ":scheme", "http", ":scheme", "https", ":status", "200", ":status", "204", ":status", "206",
            ":status", "304", ":status", "400", ":status", "404", ":status", "500", "accept-charset", "",
            "accept-encoding", "gzip, deflate", "accept-language", "", "accept-ranges", "", "accept", "",
            "access-control-allow-origin", "", "age", "", "allow", "", "authorization", "", "cache-control", "",
            "content-disposition", "", "content-encoding", "", "content-language", "", "content-length", "",
            "content-location", "", "content-range", "", "content-type", "", "cookie", "", "date", "", "etag", "",
            "expect", "", "expires", "", "from", "", "host", "", "if-match", "", "if-modified-since", "",
            "if-none-match", "", "if-range", "", "if-unmodified-since", "", "last-modified", "", "link", "",
            "location", "", "max-forwards", "", "proxy-authenticate", "", "proxy-authorization", "", "range", "",
            "referer", "", "refresh", "", "retry-after", "", "server", "", "set-cookie", "",
            "strict-transport-security", "", "transfer-encoding", "", "user-agent", "", "vary", "", "via", "",
            "www-authenticate", ""};

    /**
     * Huffman code lengths of symbols 0 to 256 (256 is end-of-string), one letter each: 'a' is 5
     * bits, 'b' 6 and so on. The code is canonical: codes are handed out in order of length, then
     * of symbol.
     */
    private static final String CODE_LENGTHS = "isxxxxxxxtzxxzxxxxxxxxzxxxxxxxxxbffhibdgffdgdbbbaaabbbbbbbcdkbhf"
            + "ibccccccccccccccccccccccdcdioijbkabababbbaccbbbabcbaabccccckgjix"
            + "prpprrrsrssssststtrstssssqrsrsstrqprrssqsrrtqrssqqrqsrssprrrsrrs"
            + "vvporsruvvvwwvtuoqvwwvwtqqvvxwwwptpqrqqsrruuttvsvwvvwwwwwxwwwwwv"
            + "z";

    /** For each length: its first code, how many symbols have it, and where they start in SYMBOLS. */
    private static final int[] FIRST_CODE = new int[31];
    /**
     * Indexed by code length (1 to 30); index 0 stays unused.
     */
    private static final int[] COUNT = new int[31];
    private static final int[] FIRST_INDEX = new int[31];
    /**
     * Symbols sorted by code length, then by symbol value, so each length's symbols form one
     * contiguous run starting at FIRST_INDEX.
     */
    private static final int[] SYMBOLS = new int[257];

    static {
        // Canonical assignment: within one length, codes count up by one per symbol; moving to the
        // next length shifts the running code left by one bit. The decoder depends on this,
        // because each length's codes then fill the range FIRST_CODE to FIRST_CODE plus COUNT
        // minus one.
        int code = 0;
        int index = 0;
        for (int length = 1; length <= 30; length++) {
            FIRST_CODE[length] = code;
            FIRST_INDEX[length] = index;
            for (int symbol = 0; symbol < 257; symbol++) {
                // The letter minus 'a' plus 5 gives the symbol's bit length. Scanning symbols in
                // ascending order puts equal-length symbols in symbol order.
                if (CODE_LENGTHS.charAt(symbol) - 'a' + 5 == length) {
                    SYMBOLS[index++] = symbol;
                    code++;
                }
            }
            COUNT[length] = index - FIRST_INDEX[length];
            code <<= 1;
        }
    }

    /** Dynamic table, newest entry first: names and values alternating. */
    private final List<String> dynamicTable = new ArrayList<>();
    private int dynamicTableByteCount;
    /**
     * Byte budget that evictToFit enforces; a size update in the block can lower it but never
     * raise it above 4096.
     */
    private int maxDynamicTableByteCount = 4096;

    /** Decodes one header block, read from source to its end, into names and values. */
    public List<String> readHeaders(BufferedByteSource source) throws IOException {
        List<String> result = new ArrayList<>();
        while (!source.exhausted()) {
            // The byte's top bits select the representation: 1xxxxxxx indexed, 01xxxxxx literal
            // with indexing, 001xxxxx table size update, 0000xxxx or 0001xxxx literal without
            // indexing.
            int b = source.readByte() & 255;
            if (b == 0x80) {
                // An indexed field needs a real index, and index 0 names no entry.
                throw new IOException("index == 0");
            } else if ((b & 0x80) != 0) {
                // Indexed field: the 7-bit prefix holds an index into the static or dynamic table,
                // and both name and value are taken from it.
                String[] entry = entry(readInt(source, b, 0x7f));
                result.add(entry[0]);
                result.add(entry[1]);
            } else if ((b & 0xc0) == 0x40) {
                // Literal with incremental indexing.
                String name = b == 0x40 ? checkLowercase(readString(source)) : entry(readInt(source, b, 0x3f))[0];
                // A zero 6-bit index means the name follows as a literal string and must be
                // lowercase; otherwise only the name is borrowed from the table. The resulting
                // pair goes into the dynamic table.
                String value = readString(source);
                insert(name, value);
                result.add(name);
                result.add(value);
            } else if ((b & 0xe0) == 0x20) {
                // A size update can only lower the limit; any value above 4096 fails the whole
                // block.
                this.maxDynamicTableByteCount = readInt(source, b, 0x1f);
                if (this.maxDynamicTableByteCount > 4096) {
                    throw new IOException("Invalid dynamic table size update " + this.maxDynamicTableByteCount);
                }
                // Passing 0 evicts oldest entries until the table fits the new limit.
                evictToFit(0);
            } else {
                // Literal without indexing (0x00) or never indexed (0x10).
                String name = (b & 0x0f) == 0 ? checkLowercase(readString(source)) : entry(readInt(source, b, 0x0f))[0];
                // These forms are returned to the caller but never added to the dynamic table.
                result.add(name);
                result.add(readString(source));
            }
        }
        return result;
    }

    /** Entry index (1-based): the static table first, then the dynamic table. */
    private String[] entry(int index) throws IOException {
        // Index 62 is the first dynamic index: dynamicIndex = (62 - 61 - 1) * 2 = 0, which is the
        // newest entry; index 63 gives 2, the one before it.
        int staticCount = STATIC_TABLE.length / 2;
        if (index >= 1 && index <= staticCount) {
            return new String[] {STATIC_TABLE[(index - 1) * 2], STATIC_TABLE[(index - 1) * 2 + 1]};
        }
        int dynamicIndex = (index - staticCount - 1) * 2;
        // Catches 0, negative indices, and indices past the last dynamic entry.
        if (index < 1 || dynamicIndex >= this.dynamicTable.size()) {
            throw new IOException("Header index too large " + index);
        }
        return new String[] {this.dynamicTable.get(dynamicIndex), this.dynamicTable.get(dynamicIndex + 1)};
    }

    private void insert(String name, String value) {
        // An entry is sized as 32 plus the UTF-8 lengths of its name and value, so "custom-key"
        // with "custom-header" costs 32 + 10 + 13 = 55.
        int size = 32 + name.getBytes(StandardCharsets.UTF_8).length + value.getBytes(StandardCharsets.UTF_8).length;
        // An entry larger than the whole table is not stored, and it empties the table.
        if (size > this.maxDynamicTableByteCount) {
            this.dynamicTable.clear();
            this.dynamicTableByteCount = 0;
            return;
        }
        evictToFit(size);
        // The value goes in first, then the name is placed before it, so the front of the list
        // reads name, value, matching entry's layout.
        this.dynamicTable.add(0, value);
        this.dynamicTable.add(0, name);
        this.dynamicTableByteCount += size;
    }

    private void evictToFit(int incoming) {
        while (this.dynamicTableByteCount + incoming > this.maxDynamicTableByteCount && !this.dynamicTable.isEmpty()) {
            // The oldest pair sits at the end of the list, and evicting it subtracts the same
            // 32-byte-overhead size insert added.
            int last = this.dynamicTable.size() - 2;
            this.dynamicTableByteCount -= 32 + this.dynamicTable.get(last).getBytes(StandardCharsets.UTF_8).length
                    + this.dynamicTable.get(last + 1).getBytes(StandardCharsets.UTF_8).length;
            this.dynamicTable.remove(last + 1);
            this.dynamicTable.remove(last);
        }
    }

    /** An integer with an N-bit prefix: first is the byte holding the prefix. */
    private static int readInt(BufferedByteSource source, int first, int prefixMask) throws IOException {
        // If the prefix bits are not all ones, the value fits in the prefix. All ones means
        // continuation bytes follow, each carrying 7 bits, least significant group first.
        int value = first & prefixMask;
        if (value < prefixMask) {
            return value;
        }
        // At most four continuation bytes (28 bits) are read, which keeps the value within an int.
        for (int shift = 0; shift < 28; shift += 7) {
            int b = source.readByte() & 255;
            value += (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("HPACK integer too large");
    }

    private static String readString(BufferedByteSource source) throws IOException {
        int first = source.readByte() & 255;
        // The first byte's top bit is the Huffman flag, and its 7-bit prefix starts the byte
        // length. A 300-byte string arrives as 0x7f, 0xad, 0x01: 127, then 127 + 45 = 172, then
        // 172 + (1 << 7) = 300.
        byte[] bytes = source.readByteArray(readInt(source, first, 0x7f));
        return new String((first & 0x80) != 0 ? huffmanDecode(bytes) : bytes, StandardCharsets.UTF_8);
    }

    private static byte[] huffmanDecode(byte[] input) throws IOException {
        SinkBuffer out = new SinkBuffer();
        int code = 0;
        int length = 0;
        for (byte b : input) {
            for (int bit = 7; bit >= 0; bit--) {
                // Bits are shifted in most significant first. After each bit, the running code is
                // checked against the range for its current length.
                code = code << 1 | ((b >> bit) & 1);
                length++;
                // 30 bits is the longest code length, so a longer run cannot match any symbol.
                if (length > 30) {
                    throw new IOException("Invalid Huffman code");
                }
                int offset = code - FIRST_CODE[length];
                // In canonical form, code minus the length's first code is a valid offset exactly
                // when it is less than that length's count.
                if (offset >= 0 && offset < COUNT[length]) {
                    int symbol = SYMBOLS[FIRST_INDEX[length] + offset];
                    // The end-of-string symbol may not appear inside a string.
                    if (symbol == 256) {
                        throw new IOException("EOS in Huffman string");
                    }
                    out.writeByte(symbol);
                    code = 0;
                    length = 0;
                }
            }
        }
        // What is left must be padding: fewer than 8 one bits.
        if (length > 7 || code != (1 << length) - 1) {
            // For example, three leftover 1 bits pass (code 7 = (1 << 3) - 1), but any 0 bit among
            // them, or eight or more leftover bits, fails.
            throw new IOException("Invalid Huffman padding");
        }
        return out.readByteArray(out.size);
    }

    private static String checkLowercase(String name) throws IOException {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // HTTP/2 requires lowercase header names, so any uppercase ASCII letter rejects the
            // header block.
            if (c >= 'A' && c <= 'Z') {
                throw new IOException("PROTOCOL_ERROR response malformed: mixed case name: " + name);
            }
        }
        return name;
    }

    /** Writes each field as a literal that is never indexed, with a plain (not Huffman) name and value. */
    public static void writeHeaders(List<String> namesAndValues, SinkBuffer out) {
        // namesAndValues has to alternate name and value and have even size; otherwise get(i + 1)
        // throws.
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            // 0x10 with a zero 4-bit index marks a never-indexed literal whose name follows as a
            // string.
            out.writeByte(0x10);
            writeString(namesAndValues.get(i), out);
            writeString(namesAndValues.get(i + 1), out);
        }
    }

    private static void writeString(String text, SinkBuffer out) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int value = bytes.length;
        // The Huffman bit stays clear. Lengths below 127 fit in the 7-bit prefix; otherwise 127 is
        // written, then the remainder goes out in 7-bit groups with the high bit set on every
        // group except the last. For 300 this writes 0x7f, 0xad, 0x01.
        if (value < 0x7f) {
            out.writeByte(value);
        } else {
            out.writeByte(0x7f);
            value -= 0x7f;
            while (value >= 0x80) {
                out.writeByte((value & 0x7f) | 0x80);
                value >>>= 7;
            }
            out.writeByte(value);
        }
        out.write(bytes, 0, bytes.length);
    }
}
