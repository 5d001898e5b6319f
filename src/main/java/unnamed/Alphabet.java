package unnamed;

import java.util.Arrays;

/**
 * The symbols of a text encoding of bytes (Guava's BaseEncoding.Alphabet): symbols[v] writes the
 * digit value v, and valueOf reads a symbol back.
 */
public final class Alphabet {
    public final char[] symbols;
    // The digit value of each ASCII char, -1 for chars that are not symbols.
    public final byte[] values = new byte[128];

    public Alphabet(char[] symbols) {
        this.symbols = symbols;
        Arrays.fill(values, (byte) -1);
        for (int i = 0; i < symbols.length; i++) {
            values[symbols[i]] = (byte) i;
        }
    }

    public int valueOf(char c) throws DecodeException {
        if (c >= 128 || values[c] == -1) {
            throw new DecodeException("Unrecognized character: " + c);
        }
        return values[c];
    }
}
