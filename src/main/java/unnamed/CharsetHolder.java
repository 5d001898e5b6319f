/*
 * Looks up a fixed set of charsets once, in a static initializer. It keeps the platform default,
 * UTF-8, UTF-16BE, UTF-16LE and, when the runtime has it, Shift_JIS. Optional charsets that throw
 * UnsupportedCharsetException are skipped, so their absence does not stop class loading. The
 * volatile defaultCharset and fallbackCharset fields are not assigned here.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CharsetHolder {
    public static final Charset DEFAULT_CHARSET = Charset.defaultCharset();
    public static final Charset SHIFT_JIS;
    public static final Charset utf8;
    public static final Charset utf16Be;
    public static final Charset utf16Le;
    public static volatile Charset defaultCharset;
    public static volatile Charset fallbackCharset;

    static {
        Charset forName = Charset.forName("UTF-8");
        // getClass() acts as a null check. forName throws for names the runtime lacks, and these
        // lookups are not guarded.
        forName.getClass();
        utf8 = forName;
        Charset.forName("UTF-16").getClass();
        Charset forName2 = Charset.forName("UTF-16BE");
        forName2.getClass();
        utf16Be = forName2;
        Charset forName3 = Charset.forName("UTF-16LE");
        forName3.getClass();
        utf16Le = forName3;
        Charset.forName("US-ASCII").getClass();
        Charset.forName("ISO-8859-1").getClass();

        Charset eucJp = null;
        Charset shiftJis = null;
        try {
            // The only optional lookup whose result is kept.
            shiftJis = Charset.forName("SJIS");
        }
        catch(UnsupportedCharsetException unused) {
            // charset not available
        }

        // Stays null when SJIS is unavailable, so any reader must handle null.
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
