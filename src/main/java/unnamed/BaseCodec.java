package unnamed;

import java.io.IOException;

/**
 * An encoding of bytes as text over an Alphabet (Guava's BaseEncoding): encode appends the first
 * length bytes as symbols, decode writes the bytes of the text into output and returns how many.
 * paddingChar, when not null, pads the last group.
 */
public abstract class BaseCodec {
    public final Alphabet alphabet;
    public final Character paddingChar;

    public BaseCodec(Alphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    public abstract int decode(byte[] output, CharSequence input) throws DecodeException;

    public abstract void encode(StringBuilder builder, byte[] input, int length) throws IOException;
}
