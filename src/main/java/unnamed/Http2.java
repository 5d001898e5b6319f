package unnamed;

import java.util.Locale;
import java.util.logging.Logger;

/** HTTP/2 constants: the client connection preface, the frame logger and its line format. */
public final class Http2 {
    public static final Logger logger = Logger.getLogger(Http2.class.getName());

    public static final ByteString connectionPreface = ByteString.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");

    private static final String[] FRAME_NAMES = {"DATA", "HEADERS", "PRIORITY", "RST_STREAM", "SETTINGS", "PUSH_PROMISE", "PING", "GOAWAY", "WINDOW_UPDATE", "CONTINUATION"};

    private Http2() {
    }

    /** One log line for a frame header, "<<" for a frame read and ">>" for one written. */
    public static String formatHeader(boolean inbound, int streamId, int length, int type, int flags) {
        String name = type < FRAME_NAMES.length ? FRAME_NAMES[type] : String.format(Locale.US, "0x%02x", type);
        return String.format(Locale.US, "%s 0x%08x %5d %-13s 0x%02x", inbound ? "<<" : ">>", streamId, length, name, flags);
    }
}
