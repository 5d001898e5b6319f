package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * Charsets are looked up once at class load. An unsupported name leaves its slot null instead of
 * failing the load.
 */
public abstract class CharsetHolder {
    public static final Charset DEFAULT_CHARSET = Charset.defaultCharset();
    /**
     * This is null on platforms without SJIS; callers must check for null before using it.
     */
    public static final Charset SHIFT_JIS;

    static {
        Charset eucJp = null;
        Charset shiftJis = null;
        try {
            shiftJis = Charset.forName("SJIS");
        }
        catch(UnsupportedCharsetException unused) {
            // charset not available
        }

        SHIFT_JIS = shiftJis;
        try {
            Charset.forName("GB2312");
        }
        catch(UnsupportedCharsetException unused) {
            // charset not available
        }

        try {
            eucJp = Charset.forName("EUC_JP");
        }
        catch(UnsupportedCharsetException unused) {
            // charset not available
        }

        Charset sjis = CharsetHolder.SHIFT_JIS;
        if((sjis == null || !sjis.equals(CharsetHolder.DEFAULT_CHARSET)) && eucJp != null) {
            eucJp.equals(CharsetHolder.DEFAULT_CHARSET);
        }
    }
}
