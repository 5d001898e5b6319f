package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Strict UTF-8 checks for protocol strings: decoding rejects malformed bytes instead of replacing
 * them.
 */
public final class Utf8Util {
    public static final Utf8Util INSTANCE = new Utf8Util();

    private Utf8Util() {
    }

    public String decodeUtf8(byte[] bytes, int index, int size) throws InvalidProtocolBufferException {
        CharsetDecoder decoder = CharsetUtil.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        try {
            return decoder.decode(ByteBuffer.wrap(bytes, index, size)).toString();
        } catch (CharacterCodingException e) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
    }

    /** 0 when bytes[index, limit) is complete, valid UTF-8; else a nonzero value. */
    public int partialIsValidUtf8(byte[] bytes, int index, int limit) {
        try {
            decodeUtf8(bytes, index, limit - index);
            return 0;
        } catch (InvalidProtocolBufferException e) {
            return -1;
        }
    }
}
