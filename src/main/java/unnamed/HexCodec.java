/*
 * Converts between bytes and two-symbol hex text over a 16-symbol alphabet. Encoding uses a
 * 512-entry lookup table built once in the constructor, and decoding uses the alphabet's valueOf.
 */
package unnamed;

import java.io.IOException;

public final class HexCodec extends BaseCodec {
    // First half maps a byte to its high digit, second half to its low digit.
    public final char[] hexChars;

    public HexCodec(Alphabet alphabet) {
        super(alphabet, null);
        this.hexChars = new char[512];
        char[] chars = alphabet.symbols;
        CoreHelpers.checkStateFlag(chars.length == 16);
        // For byte 0xAB (171), entry 171 gets symbols[10] and entry 427 (171 | 0x100) gets
        // symbols[11].
        for (int i = 0; i < 256; ++i) {
            this.hexChars[i] = chars[i >>> 4];
            this.hexChars[i | 0x100] = chars[i & 15];
        }
    }

    @Override
    public final int decode(byte[] output, CharSequence input) throws DecodeException {
        // Odd lengths are rejected; output must hold input.length()/2 bytes, one per symbol pair,
        // with the high symbol first.
        if (input.length() % 2 == 1) {
            throw new DecodeException("Invalid input length " + input.length());
        } else {
            int bytesWritten = 0;

            int index;
            for (index = 0; index < input.length(); ++bytesWritten) {
                char highChar = input.charAt(index);
                char lowChar = input.charAt(index + 1);
                byte decodedValue = (byte) (this.alphabet.valueOf(highChar) << 4 | this.alphabet.valueOf(lowChar));
                output[bytesWritten] = decodedValue;
                index += 2;
            }

            return bytesWritten;
        }
    }

    @Override
    public final void encode(StringBuilder builder, byte[] input, int length) throws IOException {
        CoreHelpers.checkRangeBounds(0, length, input.length);

        for (int i = 0; i < length; ++i) {
            // Masking makes negative bytes index 128 to 255 instead of going below zero.
            int val = input[i] & 0xFF;
            builder.append(this.hexChars[val]);
            builder.append(this.hexChars[val | 0x100]);
        }
    }
}
