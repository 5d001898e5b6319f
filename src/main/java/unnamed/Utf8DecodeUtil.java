package unnamed;

/**
 * Decodes one multi-byte UTF-8 sequence whose lead byte the caller has already classified (two,
 * three or four bytes) into chars at out[pos] (a four-byte sequence fills out[pos] and
 * out[pos + 1] with a surrogate pair). Overlong forms, encoded surrogates, code points above
 * U+10FFFF and bad continuation bytes throw InvalidProtocolBufferException.
 */
public final class Utf8DecodeUtil {
    private Utf8DecodeUtil() {
    }

    public static void unpack2(byte b1, byte b2, char[] out, int pos) throws InvalidProtocolBufferException {
        // Lead bytes 0xC0 and 0xC1 would only encode ASCII, in an overlong form.
        if ((b1 & 0xff) < 0xc2 || !isContinuation(b2)) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
        out[pos] = (char) (((b1 & 0x1f) << 6) | (b2 & 0x3f));
    }

    public static void unpack3(byte b1, byte b2, byte b3, char[] out, int pos) throws InvalidProtocolBufferException {
        int second = b2 & 0xff;
        // After 0xE0 a second byte below 0xA0 is overlong; after 0xED one of 0xA0 or more encodes
        // a surrogate.
        if (!isContinuation(b2) || !isContinuation(b3)
                || ((b1 & 0xff) == 0xe0 && second < 0xa0)
                || ((b1 & 0xff) == 0xed && second >= 0xa0)) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
        out[pos] = (char) (((b1 & 0x0f) << 12) | ((b2 & 0x3f) << 6) | (b3 & 0x3f));
    }

    public static void unpack4(byte b1, byte b2, byte b3, byte b4, char[] out, int pos) throws InvalidProtocolBufferException {
        int codePoint = ((b1 & 0x07) << 18) | ((b2 & 0x3f) << 12) | ((b3 & 0x3f) << 6) | (b4 & 0x3f);
        if ((b1 & 0xff) > 0xf4 || !isContinuation(b2) || !isContinuation(b3) || !isContinuation(b4)
                || codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT || codePoint > Character.MAX_CODE_POINT) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
        out[pos] = Character.highSurrogate(codePoint);
        out[pos + 1] = Character.lowSurrogate(codePoint);
    }

    private static boolean isContinuation(byte b) {
        return (b & 0xc0) == 0x80;
    }
}
