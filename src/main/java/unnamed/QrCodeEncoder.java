/*
 * Turns a string into the dark and light module grid of a QR code. encode picks the smallest
 * version that fits the UTF-8 bytes, dataBits packs them into data codewords, and interleave adds
 * each block's Reed-Solomon codewords (reedSolomon, over FIELD through multiply) and interleaves
 * the blocks. buildMatrix then draws the function patterns and the codeword bits once for each of
 * the eight masks, and encode keeps the matrix that penalty scores lowest. While a matrix is
 * built, a cell holds -1 until something claims it, so every fixed pattern must be drawn before
 * placeData, which writes only cells still at -1.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encodes text as a QR code (byte mode, error correction level L, versions 1 to 10, up to 271
 * bytes) into a BitMatrix of modules, 1 dark and 0 light, without the quiet zone. Builds on the
 * ZXing pieces of the tree: GaloisField for the Reed-Solomon codewords, BitMatrix and
 * MediaUtils.computeRunPenalty for choosing the mask.
 */
public final class QrCodeEncoder {
    /** Per version 1..10 at level L: total codewords, EC codewords per block, data codewords per block. */
    static final int[] TOTAL = {26, 44, 70, 100, 134, 172, 196, 242, 292, 346};
    static final int[] EC_PER_BLOCK = {7, 10, 15, 20, 26, 18, 20, 24, 30, 18};
    static final int[][] BLOCKS = {{19}, {34}, {55}, {80}, {108}, {68, 68}, {78, 78}, {97, 97}, {116, 116}, {68, 68, 69, 69}};
    /**
     * Row and column centres of the alignment patterns per version; every pair of them is a
     * centre, and version 1 has none.
     */
    static final int[][] ALIGNMENT = {{}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34}, {6, 22, 38}, {6, 24, 42}, {6, 26, 46}, {6, 28, 50}};
    /**
     * The Galois field whose log and exp tables multiply uses for the Reed-Solomon arithmetic.
     */
    static final GaloisField FIELD = new GaloisField(0x011D, 256);

    private QrCodeEncoder() {
    }

    public static BitMatrix encode(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int version = 1;
        // Needs 4 mode bits, a count of 8 bits (16 at version 10) and 8 bits per byte. For
        // example, 17 bytes need 4 + 8 + 136 = 148 bits, which fit version 1's 19 * 8 = 152; 18
        // bytes need 156 and move to version 2. At version 10, 4 + 16 + 8n must fit 274 * 8 bits,
        // so n is at most 271.
        while (version <= 10 && 4 + (version < 10 ? 8 : 16) + data.length * 8 > dataCodewords(version) * 8) {
            version++;
        }
        if (version > 10) {
            throw new IllegalArgumentException("text too long for a QR code: " + data.length + " bytes");
        }
        int[] codewords = interleave(version, dataBits(version, data));
        BitMatrix best = null;
        int bestPenalty = Integer.MAX_VALUE;
        for (int mask = 0; mask < 8; mask++) {
            BitMatrix matrix = buildMatrix(version, codewords, mask);
            int penalty = penalty(matrix);
            // Strictly lower wins, so on a tie the lower mask number is kept.
            if (penalty < bestPenalty) {
                best = matrix;
                bestPenalty = penalty;
            }
        }
        return best;
    }

    static int dataCodewords(int version) {
        int sum = 0;
        for (int size : BLOCKS[version - 1]) {
            sum += size;
        }
        return sum;
    }

    /** Mode, count, the bytes, terminator and padding, as data codewords. */
    static int[] dataBits(int version, byte[] data) {
        int capacity = dataCodewords(version);
        BitWriter bits = new BitWriter(capacity * 8);
        bits.append(0b0100, 4);
        bits.append(data.length, version < 10 ? 8 : 16);
        for (byte b : data) {
            bits.append(b & 0xFF, 8);
        }
        // Terminator of up to four zero bits, cut short when fewer bits remain. If it is cut
        // short, the bits already reach capacity, a multiple of 8, so the next step adds nothing.
        bits.append(0, Math.min(4, capacity * 8 - bits.size));
        // Pads with zeros to the next byte boundary. For example, 5 bytes at version 1 give 4 + 8
        // + 40 = 52 bits, and the terminator brings that to 56, already aligned, so 7 codewords
        // are filled.
        bits.append(0, (8 - bits.size % 8) % 8);
        int[] codewords = new int[capacity];
        int filled = bits.size / 8;
        for (int i = 0; i < filled; i++) {
            codewords[i] = bits.bytes[i] & 0xFF;
        }
        // The remaining codewords alternate 0xEC, 0x11, starting with 0xEC; in the 5-byte example
        // these are the last 12 of 19.
        for (int i = filled; i < capacity; i++) {
            codewords[i] = (i - filled) % 2 == 0 ? 0xEC : 0x11;
        }
        return codewords;
    }

    /** Splits the data into blocks, adds each block's EC codewords and interleaves them. */
    static int[] interleave(int version, int[] data) {
        int[] sizes = BLOCKS[version - 1];
        int ecLength = EC_PER_BLOCK[version - 1];
        int[][] dataBlocks = new int[sizes.length][];
        int[][] ecBlocks = new int[sizes.length][];
        int offset = 0;
        int maxData = 0;
        for (int i = 0; i < sizes.length; i++) {
            // The data is cut into consecutive blocks in BLOCKS order; their sizes sum to
            // data.length, so offset ends exactly at the end.
            dataBlocks[i] = Arrays.copyOfRange(data, offset, offset + sizes[i]);
            ecBlocks[i] = reedSolomon(dataBlocks[i], ecLength);
            offset += sizes[i];
            maxData = Math.max(maxData, sizes[i]);
        }
        int[] result = new int[TOTAL[version - 1]];
        int n = 0;
        // Takes the i-th codeword of each block in turn. At version 10 the blocks hold 68, 68, 69
        // and 69, so at i = 68 only the last two contribute.
        for (int i = 0; i < maxData; i++) {
            for (int[] block : dataBlocks) {
                if (i < block.length) {
                    result[n++] = block[i];
                }
            }
        }
        // Error-correction codewords follow, all the same length; n then reaches TOTAL, for
        // example 274 + 4 * 18 = 346 at version 10.
        for (int i = 0; i < ecLength; i++) {
            for (int[] block : ecBlocks) {
                result[n++] = block[i];
            }
        }
        return result;
    }

    static int multiply(int a, int b) {
        // Nonzero elements multiply by adding logs; exponents wrap modulo 255, the order of the
        // field's nonzero elements.
        return a == 0 || b == 0 ? 0 : FIELD.expTable[(FIELD.logTable[a] + FIELD.logTable[b]) % 255];
    }

    /** The remainder of data(x) * x^ecLength divided by the code's generator polynomial. */
    static int[] reedSolomon(int[] data, int ecLength) {
        // Builds the generator as the product of (x + FIELD.expTable[i]) for i below ecLength,
        // with coefficients highest degree first, so generator[0] stays 1.
        int[] generator = {1};
        for (int i = 0; i < ecLength; i++) {
            int[] next = new int[generator.length + 1];
            for (int j = 0; j < generator.length; j++) {
                // Multiplying by x shifts each coefficient one place; the next line adds the
                // product with the new root.
                next[j] ^= generator[j];
                next[j + 1] ^= multiply(generator[j], FIELD.expTable[i]);
            }
            generator = next;
        }
        int[] remainder = new int[ecLength];
        for (int value : data) {
            // Polynomial long division by shift register: the top remainder coefficient combines
            // with the next data codeword, and the generator scaled by it is folded into the
            // shifted remainder.
            int factor = value ^ remainder[0];
            System.arraycopy(remainder, 1, remainder, 0, ecLength - 1);
            remainder[ecLength - 1] = 0;
            for (int j = 0; j < ecLength; j++) {
                remainder[j] ^= multiply(generator[j + 1], factor);
            }
        }
        return remainder;
    }

    static BitMatrix buildMatrix(int version, int[] codewords, int mask) {
        // 21 cells per side at version 1, 4 more per version, up to 57 at version 10.
        int size = 17 + 4 * version;
        BitMatrix matrix = new BitMatrix(size, size);
        for (byte[] row : matrix.bytes) {
            Arrays.fill(row, (byte) -1);
        }
        finder(matrix, 0, 0);
        finder(matrix, size - 7, 0);
        finder(matrix, 0, size - 7);
        int[] positions = ALIGNMENT[version - 1];
        for (int y : positions) {
            for (int x : positions) {
                // Skips centres that already lie on a finder pattern.
                if (matrix.bytes[y][x] == -1) {
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            int ring = Math.max(Math.abs(dx), Math.abs(dy));
                            set(matrix, x + dx, y + dy, ring == 1 ? 0 : 1);
                        }
                    }
                }
            }
        }
        // Timing patterns go only where no alignment pattern already is.
        for (int i = 8; i < size - 8; i++) {
            if (matrix.bytes[6][i] == -1) {
                set(matrix, i, 6, (i + 1) % 2);
            }
            if (matrix.bytes[i][6] == -1) {
                set(matrix, 6, i, (i + 1) % 2);
            }
        }
        set(matrix, 8, size - 8, 1);
        // The one dark cell just set next to the lower-left finder, and the format cells, are
        // claimed here so that placeData skips them.
        formatInfo(matrix, mask);
        if (version >= 7) {
            // Six version bits followed by their 12-bit BCH remainder make 18 bits, written as 6
            // by 3 blocks beside the top-right and bottom-left finders, mirrored.
            int bits = version << 12 | bch(version, 0x1F25);
            for (int i = 0; i < 18; i++) {
                int bit = (bits >> i) & 1;
                set(matrix, i / 3, size - 11 + i % 3, bit);
                set(matrix, size - 11 + i % 3, i / 3, bit);
            }
        }
        placeData(matrix, codewords, mask);
        return matrix;
    }

    /** A finder pattern at (left, top) with its light separator. */
    static void finder(BitMatrix matrix, int left, int top) {
        for (int dy = -1; dy <= 7; dy++) {
            for (int dx = -1; dx <= 7; dx++) {
                int x = left + dx;
                int y = top + dy;
                // The separators of finders on the edge fall outside the matrix and are dropped.
                if (x < 0 || y < 0 || x >= matrix.width || y >= matrix.height) {
                    continue;
                }
                // Distance from the pattern centre: the 3 by 3 core (rings 0 and 1) and ring 3 are
                // dark, ring 2 and the separator ring 4 are light.
                int ring = Math.max(Math.abs(dx - 3), Math.abs(dy - 3));
                set(matrix, x, y, ring == 4 || ring == 2 ? 0 : 1);
            }
        }
    }

    /** Level L (01) and the mask, with their BCH code, in both copies. */
    static void formatInfo(BitMatrix matrix, int mask) {
        int size = matrix.width;
        int info = 0b01 << 3 | mask;
        // Five info bits shifted up by 10, plus the 10-bit BCH remainder, give 15 bits, which are
        // then XORed with a fixed pattern.
        int bits = (info << 10 | bch(info, 0x537)) ^ 0x5412;
        // The first copy runs around the top-left finder as (x, y) pairs and skips row and column
        // 6, where timing lies.
        int[][] first = {{8, 0}, {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 7}, {8, 8}, {7, 8}, {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}, {0, 8}};
        for (int i = 0; i < 15; i++) {
            // The least significant bit goes first.
            int bit = (bits >> i) & 1;
            set(matrix, first[i][0], first[i][1], bit);
            // In the second copy, bits 0 to 7 go along row 8 from the right edge, and bits 8 to 14
            // go down column 8 from size - 7 to the bottom.
            if (i < 8) {
                set(matrix, size - 1 - i, 8, bit);
            } else {
                set(matrix, 8, size - 7 + (i - 8), bit);
            }
        }
    }

    static int bch(int value, int polynomial) {
        int msb = 32 - Integer.numberOfLeadingZeros(polynomial);
        // Makes room for the remainder: a polynomial of bit length msb leaves a remainder of at
        // most msb - 1 bits. The XOR loop clears the top bits until the value is shorter than the
        // polynomial.
        value <<= msb - 1;
        while (32 - Integer.numberOfLeadingZeros(value) >= msb) {
            value ^= polynomial << (32 - Integer.numberOfLeadingZeros(value) - msb);
        }
        return value;
    }

    /** The codewords' bits in the zigzag order of the standard, masked; left-over cells stay light. */
    static void placeData(BitMatrix matrix, int[] codewords, int mask) {
        int size = matrix.width;
        int bitIndex = 0;
        int direction = -1;
        int y = size - 1;
        for (int x = size - 1; x > 0; x -= 2) {
            // Column 6 holds vertical timing, so the pair to its left is 5 and 4.
            if (x == 6) {
                x--;
            }
            // y runs one step past the edge to end the column pair; the two lines after the loop
            // turn direction and step back in.
            for (; y >= 0 && y < size; y += direction) {
                for (int i = 0; i < 2; i++) {
                    int xx = x - i;
                    // Within a pair the right cell comes before the left; cells already claimed
                    // are passed over without using a bit.
                    if (matrix.bytes[y][xx] != -1) {
                        continue;
                    }
                    int bit = 0;
                    if (bitIndex < codewords.length * 8) {
                        // Each codeword's bits are taken most significant first.
                        bit = (codewords[bitIndex / 8] >> (7 - bitIndex % 8)) & 1;
                        bitIndex++;
                    }
                    if (masked(mask, xx, y)) {
                        bit ^= 1;
                    }
                    matrix.bytes[y][xx] = (byte) bit;
                }
            }
            direction = -direction;
            y += direction;
        }
    }

    static boolean masked(int mask, int x, int y) {
        switch (mask) {
            case 0: return (y + x) % 2 == 0;
            case 1: return y % 2 == 0;
            case 2: return x % 3 == 0;
            case 3: return (y + x) % 3 == 0;
            case 4: return (y / 2 + x / 3) % 2 == 0;
            case 5: return (y * x) % 2 + (y * x) % 3 == 0;
            case 6: return ((y * x) % 2 + (y * x) % 3) % 2 == 0;
            default: return ((y * x) % 3 + (y + x) % 2) % 2 == 0;
        }
    }

    /** The standard's four penalty rules: runs, 2x2 blocks, finder-like runs and dark balance. */
    static int penalty(BitMatrix matrix) {
        int size = matrix.width;
        byte[][] m = matrix.bytes;
        int penalty = MediaUtils.computeRunPenalty(matrix, true) + MediaUtils.computeRunPenalty(matrix, false);
        int dark = 0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                dark += m[y][x];
                // Each 2x2 block of one colour adds 3; overlapping blocks each count.
                if (x + 1 < size && y + 1 < size && m[y][x] == m[y][x + 1] && m[y][x] == m[y + 1][x] && m[y][x] == m[y + 1][x + 1]) {
                    penalty += 3;
                }
                // A 1:1:3:1:1 dark-light run with four light cells on either side adds 40, for
                // rows here and for columns below.
                if (x + 6 < size && finderLike(m[y][x], m[y][x + 1], m[y][x + 2], m[y][x + 3], m[y][x + 4], m[y][x + 5], m[y][x + 6])
                        && (lightRun(m, y, x - 4, x, true) || lightRun(m, y, x + 7, x + 11, true))) {
                    penalty += 40;
                }
                if (y + 6 < size && finderLike(m[y][x], m[y + 1][x], m[y + 2][x], m[y + 3][x], m[y + 4][x], m[y + 5][x], m[y + 6][x])
                        && (lightRun(m, x, y - 4, y, false) || lightRun(m, x, y + 7, y + 11, false))) {
                    penalty += 40;
                }
            }
        }
        int total = size * size;
        // Adds 10 for each full 5% that the dark share is off half. For example, 260 dark cells of
        // 441 give |520 - 441| * 10 / 441 = 1, hence 10.
        return penalty + Math.abs(dark * 2 - total) * 10 / total * 10;
    }

    static boolean finderLike(int a, int b, int c, int d, int e, int f, int g) {
        return a == 1 && b == 0 && c == 1 && d == 1 && e == 1 && f == 0 && g == 1;
    }

    /** True when the cells from..to (exclusive) of a row or column are all light or outside. */
    static boolean lightRun(byte[][] m, int line, int from, int to, boolean row) {
        // Indices outside the matrix are clamped away, so they count as light; m.length serves
        // both rows and columns because the matrix is square.
        for (int i = Math.max(0, from); i < Math.min(to, m.length); i++) {
            if ((row ? m[line][i] : m[i][line]) == 1) {
                return false;
            }
        }
        return true;
    }

    static void set(BitMatrix matrix, int x, int y, int value) {
        matrix.bytes[y][x] = (byte) value;
    }

    /** Bits appended most significant first. */
    static final class BitWriter {
        final byte[] bytes;
        int size;

        BitWriter(int capacityBits) {
            // Rounded up to whole bytes; bits are only ever ORed into these zeroed bytes.
            bytes = new byte[(capacityBits + 7) / 8];
        }

        void append(int value, int count) {
            for (int i = count - 1; i >= 0; i--) {
                if (((value >> i) & 1) != 0) {
                    bytes[size / 8] |= (byte) (0x80 >> (size % 8));
                }
                size++;
            }
        }
    }
}
