package unnamed;

import java.io.IOException;

/**
 * An I/O failure of a data source with its playback error code, e.g. 2000 I/O unspecified, 2004
 * bad HTTP status, 2005 file not found, 2008 position out of range.
 */
public final class SourceException extends IOException {
    public final int reason;

    public SourceException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }
}
