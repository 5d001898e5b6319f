/*
 * IOException subtype, built with or without a detail message.
 */
package unnamed;

import java.io.IOException;

public final class FrameIoException extends IOException {
    public FrameIoException() {
    }

    public FrameIoException(String message) {
        super(message);
    }
}
