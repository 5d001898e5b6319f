package unnamed;

import java.io.IOException;

/**
 * Input that could not be decoded: the message and cause, whether the content itself is malformed,
 * and the kind of data that was read.
 */
public class BaseException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public BaseException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }
}
