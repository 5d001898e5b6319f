package unnamed;

import java.io.IOException;

/**
 * A clip that cannot be made: reason 0 the timeline has more than one window, 1 the clip starts
 * past 0 in a window that cannot be sought, 2 the end lies before the start.
 */
public final class IllegalClippingException extends IOException {
    public final int reason;

    public IllegalClippingException(int reason) {
        super("Illegal clipping: " + (reason == 0 ? "invalid period count" : reason == 1 ? "not seekable to start" : "start exceeds end"));
        this.reason = reason;
    }

    public IllegalClippingException(int reason, long startUs, long endUs) {
        super("Illegal clipping: start exceeds end (start=" + startUs + ", end=" + endUs + ")");
        this.reason = reason;
    }
}
