package unnamed;

/**
 * Checks that a Cluster ID (1F 43 B6 75) found in a Matroska file really starts a cluster: a valid
 * element size must follow, the cluster must fit in the input when its length is known, and its
 * first child must be the cluster Timecode (E7) with a valid size.
 */
public final class CandidateValidator {
    /**
     * buffer[index..end) holds the bytes from the ID on; bufferStart is the input offset of
     * buffer[0] and inputLength the input's length, -1 when unknown.
     */
    public static CandidateCheck validate(long bufferStart, long inputLength, byte[] buffer, int index, int end) {
        int position = index + 4;
        int sizeLength = vintLength(buffer, position, end);
        if (sizeLength == 0) {
            return position >= end ? new CandidateCheck(null, true, null) : new CandidateCheck(null, false, "invalid_size");
        }
        if (position + sizeLength > end) {
            return new CandidateCheck(null, true, null);
        }
        long size = vintValue(buffer, position, sizeLength);
        position += sizeLength;
        boolean unknownSize = size == (1L << (7 * sizeLength)) - 1;
        if (!unknownSize && inputLength != -1L && bufferStart + position + size > inputLength) {
            return new CandidateCheck(null, false, "size_beyond_input");
        }
        if (position + 2 > end) {
            return new CandidateCheck(null, true, null);
        }
        if ((buffer[position] & 0xff) != 0xE7 || vintLength(buffer, position + 1, end) == 0) {
            return new CandidateCheck(null, false, "no_timecode");
        }
        return new CandidateCheck(bufferStart + index, false, null);
    }

    /** The length of the variable-size integer at position (1 to 8), or 0 when invalid or not buffered. */
    private static int vintLength(byte[] buffer, int position, int end) {
        if (position >= end) {
            return 0;
        }
        int first = buffer[position] & 0xff;
        for (int length = 1; length <= 8; length++) {
            if ((first & (0x80 >> (length - 1))) != 0) {
                return length;
            }
        }
        return 0;
    }

    private static long vintValue(byte[] buffer, int position, int length) {
        long value = buffer[position] & 0xff & ((0x80 >> (length - 1)) - 1);
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (buffer[position + i] & 0xff);
        }
        return value;
    }
}
