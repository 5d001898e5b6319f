/*
 * Decodes a metadata buffer in one of two ways, set by kind. Kind 0 bit-parses a section starting
 * with byte 0x74 into SectionEntry items, one per entry that carries both a tag-2 string and a
 * tag-21 string. Any other kind reads a single SectionRecord through readEntry. Both paths wrap
 * their results in VorbisMetadata; kind 0 returns null when the first byte differs or no entry
 * qualifies.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class SectionParser extends MetadataDecoder {

    public final int kind;

    public SectionParser(int kind) {
        this.kind = kind;
    }

    /**
     * Reads two strings and two longs in order, then copies every remaining byte up to the limit
     * as the last field. getClass() on each string throws NullPointerException if readString
     * returned null.
     */
    public static SectionRecord readEntry(SampleBuffer section) {
        String tag = section.readString();
        tag.getClass();
        String value = section.readString();
        value.getClass();
        long rawOffset = section.readLong();
        long dstOffset = section.readLong();
        byte[] security = Arrays.copyOfRange(section.data, section.position, section.limit);
        return new SectionRecord(tag, value, rawOffset, dstOffset, security);
    }

    @Override
    public final VorbisMetadata decode(LongValueHolder input, ByteBuffer buffer) {
        switch (kind) {
            case 0: {
                byte bytes = buffer.get();
                VorbisMetadata status = null;
                if (bytes == 0x74) {
                    byte[] data = buffer.array();
                    int length = buffer.limit();
                    BitReader channel = new BitReader(data, length);
                    channel.skipBits(12);
                    int sectionLength = channel.readBits(12);
                    // Sets where the entry area ends: the aligned position after the 12-bit
                    // length, plus that length, minus 4 trailing bytes that are never read. For
                    // example, a length of 100 read ending at byte 3 gives 99.
                    int monitor = channel.getAlignedBytePosition() + sectionLength - 4;
                    channel.skipBits(44);
                    // A length-prefixed block between the header and the entries is skipped whole.
                    int size = channel.readBits(12);
                    channel.skipBytes(size);
                    channel.skipBits(16);
                    ArrayList<SectionEntry> found = new ArrayList<>();
                    while (channel.getAlignedBytePosition() < monitor) {
                        // Each entry holds 48 skipped bits, an 8-bit value kept as the entry's
                        // rule, 4 skipped bits, and a 12-bit length of its descriptor loop.
                        channel.skipBits(48);
                        int rule = channel.readBits(8);
                        channel.skipBits(4);
                        int matcher = channel.readBits(12);
                        int onError = channel.getAlignedBytePosition() + matcher;
                        String args = null;
                        String suffix = null;
                        // Each descriptor is an 8-bit tag and an 8-bit length, and only tags 2 and
                        // 21 are read. The seek at the end moves to the declared end, however much
                        // was consumed.
                        while (channel.getAlignedBytePosition() < onError) {
                            int targets = channel.readBits(8);
                            int descriptor = channel.readBits(8);
                            int length1 = channel.getAlignedBytePosition() + descriptor;
                            if (targets == 2) {
                                int count = channel.readBits(16);
                                channel.skipBits(8);
                                // In a tag-2 descriptor whose 16-bit field is 3, each item is a
                                // length-prefixed ASCII string followed by a count of
                                // length-prefixed blocks, which are skipped. The last string read
                                // is kept in args.
                                if (count == 0x03) {
                                    while (channel.getAlignedBytePosition() < length1) {
                                        int index = channel.readBits(8);
                                        Charset key = StandardCharsets.US_ASCII;
                                        byte[] content = new byte[index];
                                        channel.readBytesAligned(content, index);
                                        args = new String(content, key);
                                        int tags = channel.readBits(8);
                                        for (int i = 0; i < tags; i++) {
                                            int value1 = channel.readBits(8);
                                            channel.skipBytes(value1);
                                        }
                                    }
                                }
                            } else if (targets == 21) {
                                Charset value = StandardCharsets.US_ASCII;
                                byte[] bytes1 = new byte[descriptor];
                                channel.readBytesAligned(bytes1, descriptor);
                                // The whole tag-21 payload becomes the suffix string.
                                suffix = new String(bytes1, value);
                            }
                            channel.seekToBit(length1 * 8);
                        }
                        channel.seekToBit(onError * 8);
                        // Entries missing either string are dropped; otherwise the two strings are
                        // joined, so args "ab" and suffix "cd" give "abcd".
                        if (args != null && suffix != null) {
                            String merged = args.concat(suffix);
                            SectionEntry format = new SectionEntry(rule, merged);
                            found.add(format);
                        }
                    }
                    if (!found.isEmpty()) {
                        status = new VorbisMetadata(found);
                    }
                }
                return status;
            }

            default: {
                // Only the backing array and the limit are passed, not the buffer's position.
                SampleBuffer sample = new SampleBuffer(buffer.array(), buffer.limit());
                SectionRecord entries = SectionParser.readEntry(sample);
                // The single record is wrapped in a one-element list.
                SampleMetadata[] header = new SampleMetadata[]{entries};
                return new VorbisMetadata(Arrays.asList(header));
            }
        }
    }
}
