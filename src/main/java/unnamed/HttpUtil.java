package unnamed;

import java.util.TimeZone;

/** The HTTP client's shared values: the time zone of HTTP dates, GMT. */
public final class HttpUtil {
    public static final TimeZone timeZone = TimeZone.getTimeZone("GMT");

    private HttpUtil() {
    }
}
